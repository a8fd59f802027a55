/*
 * Base loaders that run a page request through a fixed gate before any subclass loading happens.
 * load logs the start and resets state. It then reports onAdShowFailed to the listener and stops
 * if the status code maps to OK or canLoad returns false; otherwise it passes the callback on to
 * loadInternal. ActivityLoader implements loadInternal by fetching the current Activity and
 * forwarding to loadWithActivity, and fails the same way when no Activity is available.
 */
package app.cache.loader;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.data.tracking.ActivityMonitor;
import core.util.strings.StringDecoder;

import app.ads.model.request.AdListener;

import app.ads.model.request.AdLoader;

import app.core.analytics.log.util.AnalyticsTracker;

public abstract class CacheLoader
        extends AdLoader<AdListener, PageRequest> {
    public CacheLoader(@NotNull PageRequest request) {
        super(request);

        Intrinsics.checkNotNullParameter(request, StringDecoder.transform(
                ""));
    }

    @NotNull
    public abstract String getTag();

    public abstract void loadInternal(@Nullable BeginCallback callback);

    /**
     * Final, so every subclass goes through the same status and canLoad gate; the listener may be
     * null, in which case a refusal is only logged.
     */
    public final void load(@Nullable final BeginCallback callback) {
        AnalyticsTracker.instance.info(getTag(), Intrinsics.stringPlus(getLabel(),
                StringDecoder.transform("")));

        // State is reset before the checks, so even a refused load leaves the loader reset.
        resetState();

        if (app.core.status.model.Status.fromCode(getStatus().getCode()) == app.core.status.model.Status.Code.OK) {
            AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(getLabel(),
                    StringDecoder.transform("")
            ), null, 4, null);

            AdListener listener = getListener();

            // The listener is fetched fresh at each failure point and skipped when absent.
            if (listener != null) {
                listener.onAdShowFailed();
            }

            return;
        }

        boolean loadFlag = canLoad();

        if (loadFlag) {
            loadInternal(callback);
        } else {
            AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(getLabel(),
                    StringDecoder.transform(
                            "")
            ), null, 4, null);

            AdListener listener = getListener();

            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
    }

    public static abstract class ActivityLoader
            extends CacheLoader {
        public ActivityLoader(@NotNull PageRequest request) {
            super(request);

            Intrinsics.checkNotNullParameter(request, StringDecoder.transform(
                    ""));
        }

        /**
         * Subclasses do their real loading here with an Activity that is guaranteed non-null.
         */
        public abstract void loadWithActivity(@NotNull Activity activity, @Nullable BeginCallback callback);

        /**
         * Final, so subclasses supply loadWithActivity instead; the Activity is read from
         * ActivityMonitor at call time and not stored.
         */
        @Override
        public final void loadInternal(@Nullable final BeginCallback callback) {
            Activity activity = ActivityMonitor.current();

            if (activity == null) {
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(getLabel(),
                        StringDecoder.transform("")
                ), null, 4, null);

                AdListener listener = getListener();

                if (listener != null) {
                    listener.onAdShowFailed();
                }
            } else {
                loadWithActivity(activity, callback);
            }
        }
    }
}
