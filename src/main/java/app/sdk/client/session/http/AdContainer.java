package app.sdk.client.session.http;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.dns.ApiException;
import app.dns.request.Parser;
import app.sdk.auth.login.model.Record;

/**
 * Reads an answer of the session server into the session record; the record's state is the state
 * this parser was made for.
 */
public abstract class AdContainer implements Parser<Record> {
    public Context appContext;
    public int status;
    public int code;
    public String message;
    public JSONObject json;

    public AdContainer(Context context, int status) {
        this.appContext = context.getApplicationContext();
        this.status = status;
    }

    /** The answer's data object as a record. */
    public Record convert(String response) throws ApiException {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        Record record = data == null ? new Record() : new Gson().fromJson(data.toString(), Record.class);
        record.state = status;
        return record;
    }
}
