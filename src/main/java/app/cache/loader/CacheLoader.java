package app.cache.loader;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import core.lifecycle.activity.Holder;
import core.util.strings.StringDecoder;

import app.ads.model.request.AdListener;

import app.ads.model.request.AdLoader;

import app.ads.model.request.analytics.AnalyticsTracker;

public abstract class CacheLoader
        extends AdLoader<AdListener, PageRequest> {
    public CacheLoader(@NotNull PageRequest request) {
        super(request);

        Intrinsics.checkNotNullParameter(request, StringDecoder.transform(
                ""));
    }

    @NotNull
    public abstract String getKey();

    public abstract void loadInternal(@Nullable BeginCallback callback);

    public final void load(@Nullable final BeginCallback callback) {
        AnalyticsTracker.instance.info(getKey(), Intrinsics.stringPlus(getLabel(),
                StringDecoder.transform("")));

        resetState();

        if (app.core.status.model.Status.fromCode(getStatus().getCode()) == app.core.status.model.Status.Code.OK) {
            AnalyticsTracker.logDefault(AnalyticsTracker.instance, getKey(), Intrinsics.stringPlus(getLabel(),
                    StringDecoder.transform("")
            ), null, 4, null);

            AdListener listener = getListener();

            if (listener != null) {
                listener.onLoad();
            }

            return;
        }

        boolean loadFlag = canLoad();

        if (loadFlag) {
            loadInternal(callback);
        } else {
            AnalyticsTracker.logDefault(AnalyticsTracker.instance, getKey(), Intrinsics.stringPlus(getLabel(),
                    StringDecoder.transform(
                            "")
            ), null, 4, null);

            AdListener listener = getListener();

            if (listener != null) {
                listener.onLoad();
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

        public abstract void loadWithActivity(@NotNull Activity activity, @Nullable BeginCallback callback);

        @Override
        public final void loadInternal(@Nullable final BeginCallback callback) {
            Activity activity = Holder.instance.current();

            if (activity == null) {
                AnalyticsTracker.logDefault(AnalyticsTracker.instance, getKey(), Intrinsics.stringPlus(getLabel(),
                        StringDecoder.transform("")
                ), null, 4, null);

                AdListener listener = getListener();

                if (listener != null) {
                    listener.onLoad();
                }
            } else {
                loadWithActivity(activity, callback);
            }
        }
    }
}
