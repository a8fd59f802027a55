/*
 * Parses a JSON response body and stores its status code and message in fields. A success or
 * missing code hands the raw body to the subclass's parseBody, while any other code notifies the
 * global error listener and throws.
 */
package app.dns;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;
import app.net.client.core.NetManager;
import app.dns.request.Parser;

public abstract class JsonResultHandler<T> implements Parser<T> {
    public Context appContext;
    public int code;
    public String message;
    public JSONObject json;

    public JsonResultHandler(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    @Override
    public T parse(boolean fromChache, String body) throws ApiException {
        // Null or empty bodies fail with code -4115 before any JSON parsing.
        if (body == null || body.isEmpty()) {
            throw new ApiException(-4115, StringHelper.transform(""));
        }
        try {
            json = new JSONObject(body);
            // -4112 is the fallback when the status field is missing
            code = json.optInt(StringHelper.transform(""), -4112);
            message = json.optString(StringHelper.transform(""));

            // Example: code 0 or an absent field (-4112) reaches parseBody, while code 5 is
            // reported and thrown.
            if (code == 0 || code == -4112) {
                return parseBody(body);
            }
            if (NetManager.getErrorListener() != null) {
                NetManager.getErrorListener().onError(appContext, code, message);
            }
            throw new ApiException(code, message);
        } catch (JSONException e) {
            throw new ApiException(-4115, "");
        }
    }

    public abstract T parseBody(String body) throws ApiException;
}
