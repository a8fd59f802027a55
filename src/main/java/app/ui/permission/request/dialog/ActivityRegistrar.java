package app.ui.permission.request.dialog;

import painter.R;

/** Texts of the permission request dialog, handed on from R.string. */
public final class ActivityRegistrar {
    public static final int tips = R.string.tips;
    public static final int permission_reject_no_remind = R.string.permission_reject_no_remind;

    private ActivityRegistrar() {
    }
}
