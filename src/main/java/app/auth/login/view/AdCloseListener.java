/*
 * Login handler that resumes a login from a saved Bundle. It reads a username from the bundle,
 * sends it through RequestSender, saves the returned Record and reports progress to the
 * LoginCallback. The callbacks fire in this order: onPrePrepare, then onPreLogin when the request
 * starts, then onPrepareFinish followed by either onLoginSuccess or onLoginFailed. doLogin is
 * empty, so within this class loginWithBundle is the only method that sends a request.
 */
package app.auth.login.view;

import android.os.Bundle;

import app.camera.ui.StringHelper;
import app.dns.request.Callback2;
import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;

public class AdCloseListener extends AbstractLoginHandler {
    static {
        StringHelper.transform("");
    }

    public AdCloseListener(ContextHost contextHost, int type) {
        super(contextHost, type);
    }

    /**
     * Left empty, so a plain login call sends no request and fires no callbacks.
     */
    @Override
    public void doLogin(final LoginCallback callback) {
    }

    @Override
    public void loginWithBundle(Bundle savedInstanceState, final LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }

        // With no saved state and a callback present, preparation is closed and no request is
        // sent.
        if (savedInstanceState == null && callback != null) {
            callback.onPrepareFinish();
            return;
        }

        String username = savedInstanceState.getString(StringHelper.transform(""));


        new RequestSender(host.getContext()).request(username, 9,
                new Callback2<Record>() {
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onPreLogin(mode);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginFailed(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Record record) {
                        // The record is saved before the callback is checked, so it is stored even
                        // when no callback was given.
                        record.save(host.getContext(), true);
                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginSuccess(record);
                        }
                    }
                });
    }
}
