/*
 * Turns a JSON response into one string field's value and stores the status code and message. For
 * any code other than success or a missing code, it notifies the error listener and throws an
 * exception.
 */
package app.dns;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;
import app.net.client.core.NetManager;
import app.dns.request.Parser;

public class StringResultHandler implements Parser<String> {

    public Context appContext;
    public int code;
    public String message;
    public JSONObject json;

    public StringResultHandler(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    @CallSuper
    public String parse(boolean fromCache, String body) throws ApiException {
        if (body == null || body.isEmpty()) {
            throw new ApiException(-4115, StringHelper.transform(""));
        }
        try {
            json = new JSONObject(body);
            // -4112 is the fallback when the status field is missing
            code = json.optInt(StringHelper.transform(""), -4112);
            message = json.optString(StringHelper.transform(""));

            if (code == 0 || code == -4112) {
                return parseBody(body);
            }
            if (NetManager.getErrorListener() != null) {
                NetManager.getErrorListener().onError(appContext, code, message);
            }
            throw new ApiException(code, message);
        } catch (JSONException e) {
            // Malformed JSON fails with -4115 and skips the error listener.
            throw new ApiException(-4115, "");
        }
    }

    public String parseBody(String body) throws ApiException {
        // The raw body is returned only if json has not been set, as when parseBody runs before
        // any parse.
        return json != null ? json.optString(StringHelper.transform("")) : body;
    }
}
