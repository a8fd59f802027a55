// Stands in for the sign-in services of the account SDK, which are not part of this build.
package app.sdk.auth.login.core.view;

import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;

/**
 * A sign-in type whose service is missing: every attempt is answered as failed, so no account is
 * ever signed in through it.
 */
public abstract class UnavailableLoginHandler extends AbstractLoginHandler {

    public UnavailableLoginHandler(ContextHost host, int mode) {
        super(host, mode);
    }

    @Override
    public void doLogin(LoginCallback callback) {
        if (callback != null) {
            callback.onLoginFailed(mode, "sign-in type " + mode + " is not available");
        }
    }
}
