/*
 * Login handler with three request paths through RequestSender. doLogin sends a username and
 * password read from the Bundle kept by loginWithBundle. login asks requestRecord for a record for
 * a username, and loginWithUsername is login with autoLogin set to false. Each path calls
 * onPrePrepare, then onPreLogin when the request starts, and ends with onLoginSuccess or
 * onLoginFailed, in most cases preceded by onPrepareFinish. The record and savedBundle fields
 * carry state between calls: doLogin needs savedBundle to be set first, and a record received by
 * doLogin is reused by a later login call.
 */
package app.auth.login.view;

import android.content.Intent;
import android.os.Bundle;

import app.cache.db.PageCache;
import app.camera.ui.StringHelper;
import app.dns.request.Callback2;
import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.AppDataProvider;
import app.sdk.auth.login.model.Record;

public class PermissionCallback extends AbstractLoginHandler {
    /**
     * Holds the last record received by doLogin; login fills it from PageCache while it is still
     * null and passes it to requestRecord.
     */
    public Record record;
    /**
     * Set in loginWithBundle; doLogin reads the username and password from it.
     */
    public Bundle savedBundle;

    static {
        StringHelper.transform("");
    }


    public PermissionCallback(ContextHost contextHost, int type) {
        super(contextHost, type);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data){
        super.onActivityResult(reqCode,resultCode,data);
    }

    @Override
    public void doLogin(final LoginCallback callback) {

        if (callback != null) {
            callback.onPrePrepare(mode);
        }

        // Without a saved bundle, and with a callback present, preparation ends here and no
        // request is made.
        if (savedBundle == null && callback != null) {
            callback.onPrepareFinish();
            return;
        }

        String username = savedBundle.getString(StringHelper.transform(""));
        String password = savedBundle.getString(StringHelper.transform(""));

        new RequestSender(host.getContext()).login(username, mode,
                StringHelper.transform(""), password, new Callback2<Record>() {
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
                            // In mode 7 with error 40004 only the failure is reported and
                            // onPrepareFinish is not called; every other error calls
                            // onPrepareFinish before reporting the failure.
                            if (mode == 7 && code == 40004) {
                                callback.onLoginFailed(code, msg);
                            } else {
                                callback.onPrepareFinish();
                                callback.onLoginFailed(code, msg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Record record) {
                        // The parameter shadows the field, so the qualified name is needed;
                        // keeping the record lets a later login call pass it to requestRecord
                        // instead of reading PageCache.
                        PermissionCallback.this.record = record;


                        // The record is saved only when AppDataProvider reports enabled, but the
                        // callback is notified either way.
                        if (AppDataProvider.getInstance().isEnabled()) {
                            record.save(host.getContext(), true);
                        }


                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginSuccess(record);
                        }
                    }
                });
    }


    @Override
    public void loginWithUsername(String username, LoginCallback callback) {
        // autoLogin is false, so a successful login through this path always saves the returned
        // record.
        login(username, false, callback);
    }

    @Override
    public void loginWithBundle(Bundle savedInstanceState, LoginCallback callback) {

        // Stored before delegating to the superclass so that doLogin can read the credentials from
        // it.
        savedBundle = savedInstanceState;

        super.loginWithBundle(savedInstanceState, callback);

    }

    public void login(String username, boolean autoLogin, final LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }


        // Falls back to the cached record only when no record is held; the loaded one stays in the
        // field for later calls.
        if (record == null) {
            record = PageCache.getRecord(host.getContext());
        }

        new RequestSender(host.getContext())
                .requestRecord(record, username, autoLogin, mode,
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
                                // A successful auto-login does not save the returned record, while
                                // an explicit login saves it.
                                if (!autoLogin) {
                                    record.save(host.getContext(), true);
                                }
                                if (callback != null) {
                                    callback.onPrepareFinish();
                                    callback.onLoginSuccess(record);
                                }
                            }
                        });
    }
}
