/*
 * Login handler that chooses among password, token and stored-record logins and relays each
 * asynchronous LoginRequest result to a LoginCallback. loginWithBundle keeps the bundle in extras,
 * and doLogin reads it, preferring an email-and-password login and falling back to a token login.
 * loginWithUsername goes through loginInternal, which sends record: the session kept by a
 * successful password login, or a PageCache instance when none is held. Callbacks hear onPreLogin
 * when a request starts, then onPrepareFinish before onLoginSuccess or onLoginFailed.
 */
package app.auth.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.cache.db.PageCache;
import app.login.core.AbstractLoginHandler;
import app.login.core.ContextHost;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;
import app.dns.request.Callback2;
import app.camera.ui.StringHelper;

public class LoginActivity extends AbstractLoginHandler {
    /**
     * Bundle given to loginWithBundle; doLogin reads its credentials from here and stops early
     * while it is null.
     */
    public Bundle extras;
    /**
     * Session from the last successful password login, or the PageCache instance filled in by
     * loginInternal; it is the record loginInternal sends.
     */
    public Record record;

    static {
        StringHelper.transform("");
    }

    public LoginActivity(ContextHost host, int mode) {
        super(host, mode);
    }

    // Accessors used by the anonymous callbacks below.
    public static int getAttempts(LoginActivity handler) {
        return handler.mode;
    }

    public static ContextHost getHost(LoginActivity handler) {
        return handler.host;
    }

    /**
     * Assigns record and returns the value passed, so the call can be used as an expression.
     */
    public static Record setRecord(LoginActivity handler, Record record) {
        handler.record = record;
        return record;
    }

    public static int getMode(LoginActivity handler) {
        return handler.mode;
    }

    public static int getRetryMode(LoginActivity handler) {
        return handler.mode;
    }

    public static ContextHost getContextHost(LoginActivity handler) {
        return handler.host;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doLogin(LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }
        // No bundle means no credentials, but the callback still gets onPrepareFinish so the
        // onPrePrepare it just received is closed.
        if (extras == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }
        String email = extras.getString(StringHelper.transform(""));
        String password = extras.getString(StringHelper.transform(""));
        // A non-empty email wins. For example, a bundle holding both an email and a token goes to
        // the password login and the token is ignored. The password is passed on even when it is
        // null or empty.
        if (!TextUtils.isEmpty(email)) {
            loginWithCredentials(email, password, callback);
            return;
        }

        String token = extras.getString(StringHelper.transform(""));
        boolean attach = extras.getBoolean(StringHelper.transform(""));
        // With neither an email nor a token present, only onPrepareFinish is sent, with no request
        // and no failure report.
        if (!TextUtils.isEmpty(token)) {
            loginWithAccount(token, attach, callback);
        } else if (callback != null) {
            callback.onPrepareFinish();
        }
    }

    /**
     * Token login that sends mode and a StringHelper key with the request; the attach flag decides
     * on success whether the returned record is saved locally.
     */
    public final void loginWithAccount(String token, boolean attach, LoginCallback callback) {
        LoginRequest request = new LoginRequest(host.getContext());
        request.loginByToken(token, attach, mode, StringHelper.transform(""), new
                Callback2<Record>() {
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onPreLogin(getMode(LoginActivity.this));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginFailed(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onSuccess(Record user) {
                        // When attach is true, the record is only handed to the callback and is
                        // not saved to the host context.
                        if (!attach) {
                            user.save(getHost(LoginActivity.this).getContext(), true);
                        }
                        if (callback != null) {
                            callback.onPrepareFinish();
                            callback.onLoginSuccess(user);
                        }
                    }
                });
    }

    @Override
    public void loginWithUsername(String username, LoginCallback callback) {
        loginInternal(username, false, callback);
    }

    @Override
    public void loginWithBundle(Bundle outState, LoginCallback callback) {
        // extras must be set before the base call so that doLogin, whenever it runs, sees this
        // bundle rather than a previous one.
        extras = outState;
        super.loginWithBundle(outState, callback);
    }

    /**
     * Password login whose successful session is kept in record but not saved, so a later
     * loginInternal sends it instead of a PageCache instance.
     */
    public final void loginWithCredentials(final String email, String password, final
    LoginCallback callback) {
        LoginRequest request = new LoginRequest(host.getContext());
        request.loginByPassword(email, mode, StringHelper.transform(""), password, new Callback2<Record>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getRetryMode(LoginActivity.this));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(errCode, errMessage);
                }
            }

            @Override
            public void onSuccess(Record accountSession) {
                setRecord(LoginActivity.this, accountSession);
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(accountSession);
                }
            }
        });
    }

    /**
     * Unlike the token and password paths, this method sends onPrePrepare itself, because it is
     * entered directly, for example from loginWithUsername, rather than through doLogin.
     */
    public void loginInternal(String account, boolean auth, LoginCallback callback) {
        if (callback != null) {
            callback.onPrePrepare(mode);
        }
        // The cached instance is stored in record, so later calls reuse it instead of fetching it
        // again.
        if (record == null) {
            record = PageCache.getInstance(host.getContext());
        }
        LoginRequest request = new LoginRequest(host.getContext());
        request.loginByRecord(record, account, auth, mode, new Callback2<Record>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getAttempts(LoginActivity.this));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(errCode, errMessage);
                }
            }

            @Override
            public void onSuccess(Record user) {
                // loginWithUsername passes auth as false, so that path always saves the returned
                // record before notifying the callback.
                if (!auth) {
                    user.save(getContextHost(LoginActivity.this).getContext(), true);
                }
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }
        });
    }
}
