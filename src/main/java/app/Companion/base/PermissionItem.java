package app.Companion.base;

import app.ui.base.BaseActivity;

/**
 * Base of screens that name their layout through getLayoutId and style a visible status bar in
 * initStatusBar (called by the base once the content is set up); the rest comes from the app's
 * common base activity.
 */
public abstract class PermissionItem extends BaseActivity {

    /**
     * The status bar stays shown, since these screens give it their own colours.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }
}
