/*
 * Runs JSON-described actions against a Context. execute reads an action name and a nested
 * parameter object, maps the name with getActionType, then either broadcasts an Intent limited to
 * the app's own package (types 0 and 2, which differ only in an integer extra of 1 or 21) or
 * starts a service in that package (type 1, only when a flag equals 1). getInfo puts the cached
 * record's token into a JSON object, passes it to the shared analytics listener and returns it as
 * text. login opens the login screen, and onCreate, onPause and onDestroy do nothing.
 */
package sdk.core.bridge.listener.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;
import org.n.account.core.ui.BaseLoginActivity;

import app.camera.ui.StringHelper;
import app.webview.engine2.CallbackContext;
import app.dns.Companion;
import app.cache.db.PageCache;

public class ActionHandler {

    /**
     * execute returns early when this is null.
     */
    public Context context;

    public ActionHandler(Context context) {
        this.context = context;
    }

    // Maps the action name to 0, 1 or 2; -1 if it is empty or unknown.
    public final int getActionType(String name) {
        if (TextUtils.isEmpty(name))
            return -1;
        int type = -1;
        // Matching ignores case and is checked in order, so the first matching name decides the
        // type.
        if (StringHelper.transform("").equalsIgnoreCase(name)) {
            type = 0;
        } else if (StringHelper.transform("").equalsIgnoreCase(name)) {
            type = 1;
        } else if (StringHelper.transform("").equalsIgnoreCase(name)) {
            type = 2;
        }
        return type;
    }

    public final long getLongValue(JSONObject jSONObject, String key) {
        // optLong gives 0 for a missing or non-numeric key, and the catch turns an exception such
        // as a null object into 0 as well.
        try {
            return jSONObject.optLong(key);
        } catch (Exception e) {
            return 0L;
        }
    }

    public void onCreate(JSONObject data) {
    }

    public String getInfo(JSONObject data) {
        // Any exception yields null, including a null listener from Companion, which stays null
        // until assigned. With no record or an empty token, "{}" is tracked and returned.
        try {
            JSONObject j = new JSONObject();
            app.sdk.auth.login.model.Record r = PageCache.getRecord(context);
            if (r != null) {
                if (!TextUtils.isEmpty(r.token)) {
                    j.put(StringHelper.transform(""), r.token);
                }
            }
            Companion.getListener().track(j);
            return j.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void login(JSONObject data, CallbackContext callbackContext) {
        // Both arguments are ignored, and nothing is reported through callbackContext.
        BaseLoginActivity.start(context);
    }

    public void onPause(JSONObject data) {
    }

    public void onDestroy(JSONObject data) {
    }

    public void execute(JSONObject data) {
        // optString falls back to the given default when the key is absent.
        String actionStr = data.optString(StringHelper.transform(""), StringHelper.transform(""));
        JSONObject jsObj2 = data.optJSONObject(StringHelper.transform(""));
        if (context == null)
            return;
        int action = getActionType(actionStr);
        if (action == -1)
            return;
        if (action == 0) {
            Intent intent;
            try {
                // Without parameters the action is dropped instead of sending a broadcast with no
                // extras.
                if (jsObj2 != null) {
                    long taskId = getLongValue(jsObj2, StringHelper.transform(""));
                    long result = getLongValue(jsObj2, StringHelper.transform(""));
                    intent = new Intent(StringHelper.transform(""));
                    intent.putExtra(StringHelper.transform(""), taskId);
                    intent.putExtra(StringHelper.transform(""), 1);
                    intent.putExtra(StringHelper.transform(""), result);
                    // Restricts delivery to receivers in this app's own package.
                    intent.setPackage(context.getPackageName());
                } else {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Send failures are swallowed, so the caller never learns whether the broadcast went
            // out.
            try {
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
        } else if (action == 1) {
            try {
                // A missing parameter object throws inside the try, and the action is silently
                // skipped. optInt returns 0 for a missing key, so the service starts only on
                // exactly 1.
                int value = jsObj2.optInt(StringHelper.transform(""));
                if (value == 1) {
                    Intent intent = new Intent();
                    // The service action is the package name with a fixed suffix, and the Intent
                    // is limited to this package.
                    intent.setAction(context.getPackageName().concat(StringHelper.transform("")));
                    intent.setPackage(context.getPackageName());
                    context.startService(intent);
                }
            } catch (Exception e) {
            }
        } else if (action == 2) {
            Intent intent;
            // Unlike type 0, the null check sits outside the try, with the same result: no
            // broadcast.
            if (jsObj2 == null) {
                return;
            }
            try {
                long taskId = getLongValue(jsObj2, StringHelper.transform(""));
                long result = getLongValue(jsObj2, StringHelper.transform(""));
                intent = new Intent(StringHelper.transform(""));
                intent.putExtra(StringHelper.transform(""), taskId);
                intent.putExtra(StringHelper.transform(""), 21);
                intent.putExtra(StringHelper.transform(""), result);
                intent.setPackage(context.getPackageName());
            } catch (Exception e) {
                return;
            }
            try {
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
    }
}
