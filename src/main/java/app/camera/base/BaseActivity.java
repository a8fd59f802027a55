package app.camera.base;

/**
 * Base of screens that name their layout through getLayoutResId and style the status bar in
 * initStatusBar; everything else comes from the app's common base activity.
 */
public abstract class BaseActivity extends app.ui.base.BaseActivity {

    public abstract int getLayoutResId();

    @Override
    public final int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Styles the status bar once the content view is set. The default is the full-screen setup of
     * the common base.
     */
    public void initStatusBar() {
        super.setupFullScreen();
    }

    @Override
    public void setupFullScreen() {
        initStatusBar();
    }
}
