/*
 * Each field copies the id of the same-named view from painter.R; findViewById with one of them
 * finds a view only while the current layout contains it.
 */
package app.RequestFilter.common;

import painter.R;

/**
 * Views of the phone sign-in screen, handed on from R.id.
 */
public final class ViewIds {
    public static final int back_iv = R.id.back_iv;
    public static final int cancel_phone = R.id.cancel_phone;
    public static final int input_phone = R.id.input_phone;
    public static final int get_code = R.id.get_code;
    public static final int title_tv = R.id.title_tv;
    public static final int login_tip_tv = R.id.login_tip_tv;
    public static final int llPhone = R.id.llPhone;
    public static final int editCode = R.id.editCode;
    public static final int tvEditor = R.id.tvEditor;

    private ViewIds() {
    }
}
