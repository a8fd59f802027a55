package app.auth.login.view;

import android.content.Context;

import com.google.gson.JsonObject;

import app.dns.request.Callback2;
import app.sdk.auth.login.model.Record;

/**
 * The account server's sign-in calls under the names the login handlers use; each hands on to
 * {@link LoginRequest}.
 */
public class RequestSender extends LoginRequest {

    public RequestSender(Context context) {
        super(context);
    }

    public void login(String account, int mode, String source, String password, Callback2<Record> callback) {
        loginByPassword(account, mode, source, password, callback);
    }

    public void requestRecord(Record record, String account, boolean auth, int mode, Callback2<Record> callback) {
        loginByRecord(record, account, auth, mode, callback);
    }

    /** Signs in with an account name alone. */
    public void request(String account, int mode, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("type", mode);
        post("account/login/name", body, callback);
    }

    public void login(String account, String source, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("source", source);
        post("account/login/name", body, callback);
    }

    public void loginWithToken(String token, String source, Callback2<Record> callback) {
        loginByToken(token, false, 0, source, callback);
    }

    /** Signs in without an account: the server gives this device a guest account. */
    public void loginAnonymous(String source, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("source", source);
        post("account/login/anonymous", body, callback);
    }
}
