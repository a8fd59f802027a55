// Stands in for a sign-in service of the account SDK, which is not part of this build.
package app.auth.login.view;

import app.login.core.ContextHost;
import app.sdk.auth.login.core.view.UnavailableLoginHandler;

public class LoginPlugin extends UnavailableLoginHandler {

    public LoginPlugin(ContextHost host, int mode) {
        super(host, mode);
    }
}
