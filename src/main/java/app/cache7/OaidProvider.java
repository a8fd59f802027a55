package app.cache7;

import android.content.Context;
import android.text.TextUtils;

import app.cache.strings.prefs.PrefStore;
import app.cache.strings.util.DownloadUtil;
import app.crash.core.Settings;
import app.crash.timed.NetworkHub;
import app.crash.timed.TimedTask;
import app.network.ApiResult;
import app.network.HttpRequest;
import app.network.ResultCallback;
import bolts.Task;
import support.jvm.internal.Comparisons;

public final class OaidProvider
        extends TimedTask {

    public OaidProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final void execute(Payload payload) {
        // When PrefStore is disabled, done is cleared and no request is made.
        if (!PrefStore.isEnabled()) {
            done = false;
            return;
        }

        Context ctx = getContext();
        AnalyticsRequest reader = new AnalyticsRequest(ctx, this);
        AuthFlagReader auth = new AuthFlagReader(ctx);
        HttpRequest<Integer> request = new HttpRequest<>(ctx, reader, auth);

        request.enqueue(new ResultCallback<Integer>() {
            // A count of -1 marks a failed or rejected response in the accepted event.
            public final void reportFailure() {
                EventLogger.logAccepted(payload,
                        -1, auth.publishTime, auth.reason);
            }

            @Override
            public final void onSuccess(ApiResult<Integer> result) {

                // Success means code 0 and a non-negative value. result.value must be non-null,
                // since intValue() is called on it.
                if (result.code == 0 && Comparisons.compare(result.value.intValue(), 0) >= 0) {
                    EventLogger.logAccepted(payload,
                            result.value.intValue(), auth.publishTime, auth.reason);
                    // On success, the task runs again at once and the background warmup starts.
                    executeNow(OaidProvider.this);
                    warmup();
                } else {
                    reportFailure();
                }

                // done is cleared after every response, success or not, as it also is in
                // onFailure.
                resetPending(OaidProvider.this);
            }

            @Override
            public final void onError(Exception error) {
                reportFailure();
                resetPending(OaidProvider.this);
            }
        });
    }

    @Override
    public final long getInterval() {
        // Defaults to 600000 ms (10 minutes) unless "asit" holds another value.
        return app.cache7.PrefStore.getLong(getContext(), "asit", 600000L);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTag() {
        // Fallback order is the hub user agent, then the stored string, then the hub token, then
        // an empty string.
        Settings hub = NetworkHub.getInstance();
        if (hub != null) {
            String ua = hub.getUserAgent();
            if (!TextUtils.isEmpty(ua)) return ua;
        }

        String ua = ActivityResolver.getString("nHBqphb", null);
        if (!TextUtils.isEmpty(ua)) return ua;

        if (hub != null) {
            String token = hub.getToken();
            if (!TextUtils.isEmpty(token)) return token;
        }
        return "";
    }

    @Override
    public final String getKey() {
        return "aclst";
    }

    public static final void warmup() {
        if (DownloadUtil.isHardwareSupported()) {
            Task.callInBackground(OaidWarmupCallable.INSTANCE);
        }
    }

    public static final void executeNow(OaidProvider provider) {
        provider.reset();
    }

    public static final void resetPending(OaidProvider provider) {
        provider.done = false;
    }
}
