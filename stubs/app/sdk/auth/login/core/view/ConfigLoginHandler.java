// Stands in for a sign-in service of the account SDK, which is not part of this build.
package app.sdk.auth.login.core.view;

import app.login.core.ContextHost;

public class ConfigLoginHandler extends UnavailableLoginHandler {

    public ConfigLoginHandler(ContextHost host, int mode) {
        super(host, mode);
    }
}
