/*
 * Logs in with a token taken from the supplied Bundle. loginWithBundle reads the token, sends it
 * through RequestSender, and maps the outcome onto the optional LoginCallback. doLogin does
 * nothing, so a bundle is the only way a login starts here. On success the Record is saved with
 * the host's context before the callback is told.
 */
package app.sdk.core.account.login.handler;

import android.os.Bundle;

import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;
import app.auth.login.view.RequestSender;
import app.dns.request.Callback2;
import app.camera.ui.StringHelper;

public class AnalyticsTracker extends AbstractLoginHandler {

    static {
        StringHelper.decode("");
    }

    public AnalyticsTracker(ContextHost contextHost, int i) {
        super(contextHost, i);
    }

    public static int getType(AnalyticsTracker analyticsTracker) {
        return analyticsTracker.mode;
    }

    public static ContextHost getHost(AnalyticsTracker analyticsTracker) {
        return analyticsTracker.host;
    }

    @Override
    public void loginWithBundle(Bundle bundle, LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }

        // A null bundle ends the attempt with onPrepareFinish alone. No request is sent and
        // onLoginFailed is not called.
        if (bundle == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }

        // Bundle.getString returns null when the key is absent, and that null goes on to
        // loginWithToken unchanged.
        String token = bundle.getString(StringHelper.decode(""));

        RequestSender requestSender = new RequestSender(host.getContext());
        Callback2<Record> requestCallback = new Callback2<Record>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getType(AnalyticsTracker.this));
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    // Every failure is reported as -101, whatever code the request gave. On this
                    // path onPrepareFinish is not sent.
                    callback.onLoginFailed(-101, msg);
                }
            }

            @Override
            public void onSuccess(Record record) {
                record.save(getHost(AnalyticsTracker.this).getContext(), true);
                if (callback != null) {
                    callback.onLoginSuccess(record);
                }
            }
        };

        requestSender.loginWithToken(token, StringHelper.decode(""), requestCallback);
    }

    @Override
    public void doLogin(LoginCallback callback) {
    }
}
