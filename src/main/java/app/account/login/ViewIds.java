/*
 * These are view ids from the same-package R class; each field is valid only while that view id
 * exists.
 */
package app.account.login;

/** View ids of the sign-in screens. */
public final class ViewIds {
    public static final int back_iv = R.id.back_iv;
    public static final int show_code_num = R.id.show_code_num;
    public static final int input_code = R.id.input_code;
    public static final int count_btn = R.id.count_btn;

    private ViewIds() {
    }
}
