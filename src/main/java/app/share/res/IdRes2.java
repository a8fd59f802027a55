package app.share.res;

/** View ids of the share card (fragment_share_detail), handed on from R.id. */
public final class IdRes2 {
    public static final int square_img = app.R.id.square_img;
    public static final int square_layout = app.R.id.square_layout;
    public static final int square_origin_img = app.R.id.square_origin_img;
    public static final int square_description = app.R.id.square_description;
    public static final int square_recycler_view = app.R.id.square_recycler_view;
    public static final int square_authorTv = app.R.id.square_authorTv;
    public static final int square_work_detail = app.R.id.square_work_detail;
    public static final int vertical_origin_img = app.R.id.vertical_origin_img;
    public static final int vertical_layout = app.R.id.vertical_layout;
    public static final int vertical_img = app.R.id.vertical_img;
    public static final int vertical_description = app.R.id.vertical_description;
    public static final int vertical_recycler_view = app.R.id.vertical_recycler_view;
    public static final int vertical_authorTv = app.R.id.vertical_authorTv;
    public static final int vertical_work_detail = app.R.id.vertical_work_detail;
    public static final int share_info = app.R.id.share_info;
    public static final int landscape_img = app.R.id.landscape_img;
    public static final int landscape_layout = app.R.id.landscape_layout;
    public static final int landscape_origin_img = app.R.id.landscape_origin_img;
    public static final int landscape_description = app.R.id.landscape_description;
    public static final int landscape_recycler_view = app.R.id.landscape_recycler_view;
    public static final int landscape_authorTv = app.R.id.landscape_authorTv;
    public static final int landscape_work_detail = app.R.id.landscape_work_detail;
    public static final int bg_img_view = app.R.id.bg_img_view;
    public static final int rootView = app.R.id.rootView;

    private IdRes2() {
    }
}
