package app.auth.login.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.cache.strings.AppSdk;
import app.dns.request.Callback2;
import app.sdk.auth.login.model.Record;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sign-in calls to the account server. The server address is the setting {@link #BASE_URL_KEY};
 * without it every call fails. Each call posts a JSON body and expects
 * {@code {"code": 0, "message": "...", "data": {token, userId, nickname, phone, type}}}; a
 * non-zero code is handed to {@link Callback2#onError} with the server's message. The callback's
 * methods run on the main thread: onStart first, then onSuccess or onError, then onFinish.
 */
public class LoginRequest {

    /** Setting that holds the account server's base address. */
    public static final String BASE_URL_KEY = "account_api_base_url";
    /** Error code for a call that never got an answer (no address, no network, unreadable answer). */
    public static final int ERROR_NETWORK = -1;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient client;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginRequest(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Signs in with a session token from another sign-in; attach binds it to the current account. */
    public void loginByToken(String token, boolean attach, int mode, String source, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("attach", attach);
        body.addProperty("type", mode);
        body.addProperty("source", source);
        post("account/login/token", body, callback);
    }

    /** Signs in with an account name and password. */
    public void loginByPassword(String email, int mode, String source, String password, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("account", email);
        body.addProperty("password", password);
        body.addProperty("type", mode);
        body.addProperty("source", source);
        post("account/login/password", body, callback);
    }

    /**
     * Signs in with a code (e.g. the SMS code) for the saved account record; auth asks only to
     * check the code without replacing the signed-in account.
     */
    public void loginByRecord(Record record, String account, boolean auth, int mode, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        if (record != null) {
            body.addProperty("token", record.token);
            body.addProperty("userId", record.userId);
            body.addProperty("phone", record.phone);
        }
        body.addProperty("code", account);
        body.addProperty("auth", auth);
        body.addProperty("type", mode);
        post("account/login/code", body, callback);
    }

    /** Signs in with the device's id alone. */
    public void loginByDevice(String deviceId, int mode, Callback2<Record> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        body.addProperty("type", mode);
        post("account/login/device", body, callback);
    }

    protected void post(String path, JsonObject body, Callback2<Record> callback) {
        if (callback != null) {
            callback.onStart();
        }
        String base = AppSdk.getStringOrDefault(BASE_URL_KEY, "");
        HttpUrl url = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base.trim());
        if (url == null) {
            deliverError(callback, ERROR_NETWORK, "no server address set");
            return;
        }
        Request request = new Request.Builder()
                .url(url.newBuilder().addPathSegments(path).build())
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        deliverError(callback, r.code(), "HTTP " + r.code());
                        return;
                    }
                    handleAnswer(r.body().string(), callback);
                } catch (Exception e) {
                    deliverError(callback, ERROR_NETWORK, e.getMessage());
                }
            }
        });
    }

    private void handleAnswer(String text, Callback2<Record> callback) {
        JsonElement root = JsonParser.parseString(text);
        if (!root.isJsonObject()) {
            deliverError(callback, ERROR_NETWORK, "unreadable answer");
            return;
        }
        JsonObject answer = root.getAsJsonObject();
        int code = answer.has("code") ? answer.get("code").getAsInt() : ERROR_NETWORK;
        String message = answer.has("message") && answer.get("message").isJsonPrimitive()
                ? answer.get("message").getAsString() : null;
        JsonElement data = answer.get("data");
        if (code != 0 || data == null || !data.isJsonObject()) {
            deliverError(callback, code == 0 ? ERROR_NETWORK : code, message);
            return;
        }
        Record record = new Gson().fromJson(data, Record.class);
        if (record == null || TextUtils.isEmpty(record.token)) {
            deliverError(callback, ERROR_NETWORK, message);
            return;
        }
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(record);
                callback.onFinish();
            }
        });
    }

    private void deliverError(Callback2<Record> callback, int code, String message) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError(code, message);
                callback.onFinish();
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
