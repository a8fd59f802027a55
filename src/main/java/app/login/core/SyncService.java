package app.login.core;

import android.content.Context;

import com.google.gson.JsonObject;

import app.auth.login.view.LoginRequest;
import app.dns.request.Callback2;
import app.sdk.account.core.record.Record;

/**
 * Syncs the stored account with the account server.
 */
public final class SyncService {

    public static class RequestSender extends LoginRequest {

        public RequestSender(Context context) {
            super(context);
        }

        /** Asks the server for the signed-in account. */
        public void sync(Callback2<Record> callback) {
            post("account/sync", new JsonObject(), relay(callback));
        }

        /** Sends the stored account to the server; the answer's user id comes back. */
        public void send(Record record, Callback2<String> callback) {
            JsonObject body = new JsonObject();
            if (record != null) {
                body.addProperty("account", record.username);
                body.addProperty("type", record.type);
            }
            post("account/upload", body, new Callback2<app.sdk.auth.login.model.Record>() {
                public void onStart() { if (callback != null) callback.onStart(); }
                public void onFinish() { if (callback != null) callback.onFinish(); }
                public void onError(int code, String message) { if (callback != null) callback.onError(code, message); }
                public void onSuccess(app.sdk.auth.login.model.Record user) { if (callback != null) callback.onSuccess(user.userId); }
            });
        }

        private static Callback2<app.sdk.auth.login.model.Record> relay(Callback2<Record> callback) {
            return new Callback2<app.sdk.auth.login.model.Record>() {
                public void onStart() { if (callback != null) callback.onStart(); }
                public void onFinish() { if (callback != null) callback.onFinish(); }
                public void onError(int code, String message) { if (callback != null) callback.onError(code, message); }
                public void onSuccess(app.sdk.auth.login.model.Record user) {
                    Record record = new Record();
                    record.username = user.userId;
                    record.nickname = user.nickname;
                    record.phone = user.phone;
                    record.type = user.type;
                    if (callback != null) callback.onSuccess(record);
                }
            };
        }
    }
}
