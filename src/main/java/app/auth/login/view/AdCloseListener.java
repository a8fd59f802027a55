package app.auth.login.view;

import android.os.Bundle;

import app.camera.ui.StringHelper;
import app.dns.request.Callback2;
import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.model.Record;

public class AdCloseListener extends AbstractLoginHandler {
    static {
        StringHelper.transform("");
    }

    public AdCloseListener(ContextHost contextHost, int type) {
        super(contextHost, type);
    }

    @Override
    public void start(final LoginCallback callback) {
    }

    @Override
    public void restore(Bundle savedInstanceState, final LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(type);
        }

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
                            callback.onPreLogin(type);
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
                        record.store(host.getContext(), true);
                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginSuccess(record);
                        }
                    }
                });
    }
}
