/*
 * Device-based login: loginWithBundle reads an identifier string from the given bundle and sends
 * it to LoginRequest.loginByDevice with the fixed value 12. The asynchronous result is relayed to
 * the LoginCallback. The callback gets onPrePrepare first and onPreLogin when the request starts.
 * It then gets onPrepareFinish followed by onLoginSuccess or onLoginFailed, and a successful
 * Record is saved to the host context before the callback is told.
 */
package app.auth.login.view;

import android.os.Bundle;

import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;
import app.dns.request.Callback2;
import app.camera.ui.StringHelper;

public class AdContainer extends AbstractLoginHandler {
    static {
        StringHelper.transform("");
    }

    // Accessors used by the anonymous callback below.
    public static int getMode(AdContainer handler) {
        return handler.mode;
    }

    public static ContextHost getContextHost(AdContainer handler) {
        return handler.host;
    }

    @Override
    public void loginWithBundle(Bundle outState, LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }
        // With no bundle there is nothing to send, so preparation is closed with onPrepareFinish
        // and no request or onPreLogin follows.
        if (outState == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }
        String imei = outState.getString(StringHelper.transform(""));
        new LoginRequest(this.host.getContext()).loginByDevice(imei, 12, new Callback2<Record> () {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getMode(AdContainer.this));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    // The failure code reported is always -101, whatever errCode the request gave;
                    // only the message is passed through.
                    callback.onLoginFailed(-101, errMessage);
                }
            }

            @Override
            public void onSuccess(Record user) {
                // The record is saved before the callback is told, so onLoginSuccess runs only
                // after save returns.
                user.save(getContextHost(AdContainer.this).getContext(), true);
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }
        });
    }

    @Override
    public void doLogin(LoginCallback callback) {

    }
    
    public AdContainer(ContextHost host, int mode) {
        super(host, mode);
    }


}
