package app.core.base;

/**
 * Base of screens that style the status bar in setupStatusBar; everything else comes from the
 * app's common base activity.
 */
public abstract class BaseActivity extends app.ui.base.BaseActivity {

    /**
     * Styles the status bar once the content view is set. The default is the full-screen setup of
     * the common base.
     */
    public void setupStatusBar() {
        super.setupFullScreen();
    }

    @Override
    public void setupFullScreen() {
        setupStatusBar();
    }
}
