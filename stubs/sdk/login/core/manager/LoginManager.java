// Stands in for the WeChat sign-in manager of the outside login SDK, which cannot be had.
package sdk.login.core.manager;

import android.app.Activity;

import app.login.core.LoginCallback;

/**
 * Runs the WeChat sign-in for one screen. The sign-in service is missing, so login() answers every
 * attempt as failed and never signs an account in.
 */
public final class LoginManager {
    /** No sign-in type is known to this stand-in. */
    private static final int NO_TYPE = -1;

    private Activity activity;
    private LoginCallback callback;

    public LoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void login() {
        LoginCallback cb = callback;
        if (cb == null || activity == null) {
            return;
        }
        cb.onPrePrepare(NO_TYPE);
        cb.onPrepareFinish();
        cb.onLoginFailed(NO_TYPE, "WeChat sign-in is not available");
    }

    /** Drops the screen and the callback; later login() calls do nothing. */
    public void release() {
        activity = null;
        callback = null;
    }
}
