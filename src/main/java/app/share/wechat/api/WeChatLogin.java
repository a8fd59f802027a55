/*
 * Runs a WeChat authorization flow. register() adds a broadcast receiver once, creates the IWXAPI
 * lazily with WeChatRegistry.appId, and sends a SendAuth request. A broadcast that carries the
 * returned code reaches receiver. Depending on loginType, the receiver either logs in through a
 * LoginHandler or stores the code with RecordStore. login() sets the callback and loginType before
 * calling register(), so the receiver sees both when the code arrives.
 */
package app.share.wechat.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.camera.ui.StringHelper;

import app.login.core.LoginCallback;
import app.login.core.LoginHandler;
import app.net.error.CodedException;
import app.social.login.core.record.ItemInfo;
import app.social.login.core.record.RecordStore;
import app.social.sdk.session.SessionCallback;

public class WeChatLogin {

    /**
     * Guards register() so the receiver is added only once per instance.
     */
    public boolean registered;
    public Activity activity;
    public IWXAPI api;
    public LoginCallback loginCallback;
    public LoginHandler loginHandler;
    // 1024: log in with the received code, 1025: store the code as a record
    public int loginType;

    /**
     * Receives the outcome of saveRecord, and also gets the -100 error when the code is empty.
     */
    public SessionCallback<ItemInfo> sessionCallback;
    public long startTime = 0;

    public WeChatLogin(Activity activity) {
        this.activity = activity;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only the expected action is handled. A non-empty code goes to the branch chosen by
            // loginType, and any other loginType value does nothing.
            if (intent.getAction().equals(StringHelper.transform(""))) {

                final String code = intent.getStringExtra(StringHelper.transform(""));

                if (!TextUtils.isEmpty(code)) {

                    long endTime = System.currentTimeMillis();

                    if (loginType == 1024) {
                        loginWithCode(code);
                    } else if (loginType == 1025) {
                        saveRecord(code);
                    }
                } else {
                    // Either callback may be null; each one that is set gets the same -100 code.
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed(-100, StringHelper.transform(""));
                    }
                    if (sessionCallback != null) {
                        sessionCallback.onError(-100, StringHelper.transform(""));
                    }
                }
            }
        }
    };

    public final void saveRecord(String code) {
        RecordStore store = new RecordStore(activity);
        // Only the code argument carries data. The 9 matches the type passed to
        // LoginHandlerFactory in loginWithCode.
        store.save(9, null, code, null, null, null, null, sessionCallback);
    }

    public void unregister() {
        if (registered) {
            try {
                // Exceptions from unregistering are caught and discarded.
                activity.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
    }

    public final void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(StringHelper.transform(""));
            // On Android 13 and later the receiver is registered as not exported. Earlier versions
            // instead require the broadcaster to hold the app's
            // DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
            registered = true;
        }
        if (api == null) {
            // Needs WeChatRegistry.register to have run first; otherwise appId is null here.
            api = WXAPIFactory.createWXAPI(activity, WeChatRegistry.appId, false);
        }
        // A new authorization request is sent on every call, even when the receiver was already
        // registered.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringHelper.transform("");
        req.state = StringHelper.transform("");
        api.sendReq(req);
    }

    public void login(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        this.loginType = 1024;
        register();
    }

    public final void loginWithCode(String code) {
        try {
            loginHandler = LoginHandler.LoginHandlerFactory.create(activity, 9);
            Bundle args = new Bundle();
            args.putString(StringHelper.transform(""), code);
            loginHandler.loginWithBundle(args, loginCallback);
        } catch (CodedException e) {
            e.printStackTrace();
        }

    }

}
