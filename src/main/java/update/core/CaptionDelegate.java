package update.core;

/** View ids of the unknown-source install guide. */
public final class CaptionDelegate {
    public static final int app_update_guide_ok = app.R.id.app_update_guide_ok;
    public static final int guide_dialog_content = app.R.id.guide_dialog_content;
    public static final int guide_banner = app.R.id.guide_banner;
}
