// Stand-in for the outside WeChat sign-in (app.wxapi), which cannot be had.
package app.wxapi.login;

/**
 * Holds the callback of the sign-in. Without the library no sign-in happens, so it is never
 * called.
 */
public final class LoginManager {

    public static final LoginManager INSTANCE = new LoginManager();

    private LoginCallback loginCallback;

    private LoginManager() {
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }
}
