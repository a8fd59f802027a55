package app.ui.permission.request.dialog;

import painter.R;

/** Views of the permission list dialog and its rows, handed on from R.id. */
public final class Ids {
    public static final int permission_item_view = R.id.permission_item_view;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_sub = R.id.tv_title_sub;
    public static final int layout_permission_list = R.id.layout_permission_list;
    public static final int tv_done_btn = R.id.tv_done_btn;
    public static final int tv_exit_btn = R.id.tv_exit_btn;
    public static final int rootView = R.id.rootView;
    public static final int fl_icon_container = R.id.fl_icon_container;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_icon_status = R.id.iv_icon_status;
    public static final int fl_permission_hint = R.id.fl_permission_hint;
    public static final int tv_hint2 = R.id.tv_hint2;
    public static final int tip = R.id.tip;

    private Ids() {
    }
}
