package app.sdk.client.session.http.gateway;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;

import app.sdk.client.session.http.AdContainer;
import app.sdk.auth.login.model.Record;
import app.dns.ApiException;

public class ResponseParser extends AdContainer {

    public ResponseParser(Context context, int status) {
        super(context, status);
    }

    @Override
    public Record parse(boolean successful, String response) throws ApiException {
        if (response == null || response.isEmpty()) {
            throw new ApiException(-4115, StringHelper.decode(""));
        }

        try {
            // -4112 is the fallback when no code is present and is accepted like success
            code = (json = new JSONObject(response)).optInt(StringHelper.decode(""), -4112);
            message = json.optString(StringHelper.decode(""));
            if (0 != code && -4112 != code) {
                throw new ApiException(code, message);
            }
        } catch (JSONException ex) {
            throw new ApiException(-4115, "");
        }
        Record record = convert(response);
        return record;
    }

}
