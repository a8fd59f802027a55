/*
 * Runs a login that needs no bundle input. doLogin tells the optional LoginCallback that
 * preparation has started and finished, then sends a request through RequestSender. An anonymous
 * Callback2 passes the outcome of that request back to the callback. A successful Record is saved
 * with the host's context before success is reported. The static getType and getHost accessors let
 * that inner callback read the inherited mode and host fields.
 */
package app.sdk.core.account.login.handler;

import android.content.Intent;
import android.os.Bundle;

import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;
import app.auth.login.view.RequestSender;
import app.dns.request.Callback2;
import app.camera.ui.StringHelper;

public class ActivityTabbedBinding extends AbstractLoginHandler {

    static {
        StringHelper.decode("");
    }

    public ActivityTabbedBinding(ContextHost contextHost, int i) {
        super(contextHost, i);
    }

    public static int getType(ActivityTabbedBinding activityTabbedBinding) {
        return activityTabbedBinding.mode;
    }

    public static ContextHost getHost(ActivityTabbedBinding activityTabbedBinding) {
        return activityTabbedBinding.host;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void loginWithBundle(Bundle bundle, LoginCallback loginCallback) {
        super.loginWithBundle(bundle, loginCallback);
    }

    @Override
    public void doLogin(LoginCallback callback) {
        if (callback != null) {
            // Both preparation events fire before the request is built, so the caller's preparing
            // state ends before the network call starts.
            callback.onPrePrepare(mode);
            callback.onPrepareFinish();
        }

        RequestSender requestSender = new RequestSender(host.getContext());

        Callback2<Record> loginCallback = new Callback2<Record>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getType(ActivityTabbedBinding.this));
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    // The error path sends onPrepareFinish again and passes on the request's own
                    // error code rather than a fixed value.
                    callback.onPrepareFinish();
                    callback.onLoginFailed(code, msg);
                }
            }

            @Override
            public void onSuccess(Record record) {
                // Saving comes first, so the callback hears of success only after save has
                // returned. With a null callback the record is still saved.
                record.save(getHost(ActivityTabbedBinding.this).getContext(), true);

                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(record);
                }
            }
        };

        requestSender.loginAnonymous(StringHelper.decode(""), loginCallback);
    }
}
