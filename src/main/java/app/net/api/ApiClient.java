/*
 * Runs JSON-over-HTTP requests on a background executor and hands each result to a callback on the
 * main thread. query stores the callback under a fresh id in a shared map and starts doRequest.
 * doRequest builds the parameters from optional base info plus the caller's fields, Base64-encodes
 * them into the URL, optionally adds a signed Cookie header, sends through NetworkManager and
 * parses the reply envelope. notifySuccess and notifyFail remove the id before posting, so each
 * callback fires at most once, and a missing entry makes doRequest stop early.
 */
package app.net.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.crypto.Base642;
import app.cache.strings.AppSdk;
import app.location.wifi.Crypto;

public class ApiClient {

    /**
     * Both methods run on the main thread; errCode is either a negative local code or the server's
     * own "code" value when it is not 1.
     */
    public interface Callback2<T> {
        void onSuccess(@NonNull T result);

        void onFail(int errCode, @Nullable String errInfo);
    }

    /**
     * Receives the reply's "data" value, which may be a JSONObject with "session_id" added or any
     * other JSON value; returning null is reported as failure -994.
     */
    public interface ResponseParser<T> {
        T parse(Object object) throws JSONException;
    }

    public interface ParamsFiller {
        void fill(JSONObject params) throws JSONException;
    }

    public interface BaseInfoProvider {
        void fill(JSONObject params) throws JSONException;
    }

    public interface StringSigner {
        String sign(@NonNull String value);
    }

    public static final Context context;
    public static final Handler mainHandler;

    /**
     * Pending callbacks keyed by request id; an entry lives from query until the first notify call
     * removes it.
     */
    public static final ConcurrentMap<Long, Callback2> callbacks =
            new ConcurrentHashMap<>(4);
    /**
     * incrementAndGet runs before use, so the first id is 1.
     */
    public static final AtomicLong requestIdCounter =
            new AtomicLong(0);

    /**
     * Volatile so a setter on any thread is seen by background requests; each getter copies the
     * field into a local once, so a concurrent change cannot turn it null between check and call.
     */
    public static volatile BaseInfoProvider baseInfoProvider = null;
    public static volatile StringSigner stringSigner = null;

    static {
        context = AppSdk.getContext();
        mainHandler = new Handler(Looper.getMainLooper());
        // allocated but never stored
        new ConcurrentHashMap<>();
    }

    /**
     * Returns the id at once while the work runs on the bolts background executor. Anything
     * doRequest throws is reported through continueWith as -991 with the exception message; if a
     * result was already delivered the map entry is gone and nothing more fires.
     */
    public static <T> long query(String url, ParamsFiller paramsFiller, ResponseParser<T> parser, Callback2<T> callback) {
        long requestId = requestIdCounter.incrementAndGet();
        callbacks.put(requestId, callback);
        Task.call(() -> {
            doRequest(url, paramsFiller, parser, requestId);
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            Exception error = task.getError();
            if (error != null) {
                notifyFail(-991, error.getMessage(), requestId);
            }
            return null;
        });
        return requestId;
    }

    public static <T> void doRequest(String url, ParamsFiller paramsFiller, ResponseParser<T> parser, long requestId) {
        // The same check is repeated before sending and after receiving, so removing the entry
        // from callbacks stops further work.
        if (callbacks.get(requestId) == null) {
            return;
        }
        if (!Crypto.isNetworkConnected(context)) {
            notifyFail(-992, "network not connect", requestId);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            addBaseInfo(params);
            paramsFiller.fill(params);
        } catch (Exception e) {
            notifyFail(-999, e.getMessage(), requestId);
            return;
        }
        String encode = Base642.encode(params.toString()
                .getBytes());
        ArrayMap<String, String> header = new ArrayMap<>();
        // The signer sees the same name=value string that is appended to the URL; a null or empty
        // signature means no Cookie header is sent.
        String signed = signValue("tuctucaremac=" + encode);
        if (!TextUtils.isEmpty(signed)) {
            header.put("Cookie", signed);
        }
        if (callbacks.get(requestId) == null) {
            return;
        }
        NetworkManager.HttpResult result;
        try {
            url = url + "?tuctucaremac=" + encode;
            System.currentTimeMillis();
            result = NetworkManager.getInstance()
                    .request(url, params.toString().getBytes(), 1, header);
        } catch (IllegalArgumentException e) {
            notifyFail(-998, "exception on requestSync: " + e.getMessage(), requestId);
            return;
        }
        if (callbacks.get(requestId) == null) {
            return;
        }
        if (result == null) {
            notifyFail(-996, "exception on requestSync get null", requestId);
            return;
        }
        final int status = result.status;
        // Only status 0 leads to parsing; any other status is reported as -993 with the status
        // number as text.
        if (0 == status) {
            String body = null;
            if (result.body != null) {
                body = new String(result.body, StandardCharsets.UTF_8);
            }
            if (TextUtils.isEmpty(body)) {
                notifyFail(-997, "response is empty", requestId);
                return;
            }
            try {
                JSONObject json = new JSONObject(body);
                // Integer "code" and "logId" are both required, else -995 follows. For example,
                // {"code":1,"logId":42,"data":{}} hands the parser {"session_id":42}.
                int code = json.getInt("code");
                Long logId = json.getLong("logId");
                if (1 == code) {
                    Object data = json.get("data");
                    if (data instanceof JSONObject) {
                        ((JSONObject) data).put("session_id", logId);
                    }
                    T response = parser.parse(data);
                    if (response != null) {
                        notifySuccess(response, requestId);
                    } else {
                        notifyFail(-994, "return parse result is null", requestId);
                    }
                } else {
                    // optString yields an empty string when "message" is absent.
                    notifyFail(code, json.optString("message"), requestId);
                }
            } catch (JSONException e) {
                notifyFail(-995, "exception on parse response json: " + e.getMessage(), requestId);
            }
        } else {
            notifyFail(-993, String.valueOf(status), requestId);
        }
    }

    /**
     * Base info goes in before paramsFiller runs, so a filler that writes "base_info" replaces it.
     */
    public static void addBaseInfo(JSONObject params) throws JSONException {
        BaseInfoProvider provider = baseInfoProvider;
        if (provider != null) {
            JSONObject info = new JSONObject();
            provider.fill(info);
            params.put("base_info", info);
        }
    }

    public static void setStringSigner(StringSigner signer) {
        stringSigner = signer;
    }

    @Nullable
    public static String signValue(@NonNull String value) {
        StringSigner signer = stringSigner;
        if (signer != null) {
            return signer.sign(value);
        }
        return null;
    }

    public static void setBaseInfoProvider(BaseInfoProvider provider) {
        baseInfoProvider = provider;
    }

    /**
     * Whichever notify call removes the id first delivers; later calls find null and return.
     * Exceptions from posting are swallowed.
     */
    public static <T> void notifySuccess(T result, long requestId) {
        Callback2 callback = callbacks.remove(requestId);
        if (callback == null) {
            return;
        }
        try {
            mainHandler.post(() -> callback.onSuccess(result));
        } catch (Exception ignore) {
        }
    }

    public static <T> void notifyFail(int code, String msg, long requestId) {
        Callback2 callback = callbacks.remove(requestId);
        if (callback == null) {
            return;
        }
        try {
            mainHandler.post(() -> callback.onFail(code, msg));
        } catch (Exception ignore) {
        }
    }
}
