package app.permission.dialog2;

import app.main.res.R;

/** View ids looked up by the permission dialog. */
public final class PurchaseFlowKt {
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_sub = R.id.tv_title_sub;
    public static final int tv_done_btn = R.id.tv_done_btn;
    public static final int tv_exit_btn = R.id.tv_exit_btn;

    private PurchaseFlowKt() {
    }
}
