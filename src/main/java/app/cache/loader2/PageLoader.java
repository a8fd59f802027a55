/*
 * Hands ad page requests for an owner to a new AnalyticsTracker through a single shared instance.
 * Both entry points check their required arguments, then pass a factory that builds a PageRequest
 * when it is invoked, with a fresh unique id, the given placement, type and id, the current
 * elapsed-realtime time and the optional timeout. load asks only for a prefetch and returns
 * nothing, while loadWithListener also forwards the retry flag, bridges the Kotlin callbacks and
 * returns the tracker's PermissionCallback.
 */
package app.cache.loader2;

import app.ads.model.request.AdLoadListener;
import app.cache.loader.CacheLoader;
import app.cache.loader.PageRequest;
import app.camera.ui.StringHelper;
import app.cache.loader.loader2.AnalyticsTracker;
import app.core.analytics.log.util.ElapsedClock;
import app.core.analytics.log.util.PermissionCallback;
import app.util3.ActivityLauncher;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import base.runtime.support.TextUtils2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageLoader {
    /**
     * The class has no fields, so callers share no state through this instance.
     */
    public static final PageLoader instance = new PageLoader();

    public final void load(Object owner, String placementKey, String adType, String adId, Long timeoutMs) {
        // placementKey and timeoutMs are not checked, so either may be null and goes into the
        // request unchanged.
        TextUtils2.checkNotNull(owner, StringHelper.transform(""));
        TextUtils2.checkNotNull(adType, StringHelper.transform(""));
        TextUtils2.checkNotNull(adId, StringHelper.transform(""));
        // Builds the page request when the tracker asks for it
        final class RequestFactory extends Lambda<PageRequest> implements Function0<PageRequest> {
            RequestFactory() {
                super(0);
            }

            @Override
            public final PageRequest invoke() {
                // The id and timestamp are read when invoke runs, not when load is called, so each
                // invocation yields a new token and the time of building.
                String token = ActivityLauncher.generateUniqueId();
                TextUtils2.checkResultNotNull(token, StringHelper.transform(""));
                return new PageRequest(token,
                        placementKey,
                        adType,
                        adId,
                        ElapsedClock.instance.elapsedRealtime(),
                        timeoutMs);
            }
        }
        // A new tracker is created for every call, and nothing from prefetch is kept.
        new AnalyticsTracker().prefetch(owner, new RequestFactory());
    }

    public final PermissionCallback loadWithListener(Object owner, String placementKey, String adType, String adId, Long timeoutMs, boolean isRetry, Function1<? super CacheLoader, Unit> onSuccess, Function0<Unit> onFailure) {
        TextUtils2.checkNotNull(owner, StringHelper.transform(""));
        TextUtils2.checkNotNull(adType, StringHelper.transform(""));
        TextUtils2.checkNotNull(adId, StringHelper.transform(""));
        TextUtils2.checkNotNull(onSuccess, StringHelper.transform(""));
        TextUtils2.checkNotNull(onFailure, StringHelper.transform(""));
        // Builds the page request when the tracker asks for it
        final class RequestFactory extends Lambda<PageRequest> implements Function0<PageRequest> {
            RequestFactory() {
                super(0);
            }

            @Override
            public final PageRequest invoke() {
                String token = ActivityLauncher.generateUniqueId();
                TextUtils2.checkResultNotNull(token, StringHelper.transform(""));
                return new PageRequest(token,
                        placementKey,
                        adType,
                        adId,
                        ElapsedClock.instance.elapsedRealtime(),
                        timeoutMs);
            }
        }
        // The anonymous listener bridges the tracker's callbacks to the Kotlin functions the
        // caller passed in.
        return new AnalyticsTracker().load(owner, new RequestFactory(), isRetry, new AdLoadListener<CacheLoader>() {
            @Override
            public void onFailure() {
                onFailure.invoke();
            }

            @Override
            public void onSuccess(CacheLoader ad) {
                // A null ad is rejected here, before onSuccess runs, so the callback is handed
                // only a non-null loader.
                TextUtils2.checkNotNull(ad, StringHelper.transform("AA4="));
                onSuccess.invoke(ad);
            }
        });
    }
}
