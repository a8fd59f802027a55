package app.ads.model.request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.mediation.sdk.request.cancel.PermissionCallback;
import app.ads.model.impl.AdSlot;
import app.ads.model.request.size.AdSizeMapper;
import app.core.analytics.log.util.AnalyticsTracker;
import app.core.data.tracking.ActivityMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads an ad of one kind for an owner over the resumed activity once the mediation config is ready, and holds it
 * until a caller takes it. Ads held and callers waiting are kept by owner for the whole process, since callers
 * make a new scheduler for each call.
 */
public abstract class ActivityRetryScheduler<R extends AdRequestParams, L extends AdLoader<?, R>> {
    private static final Map<Object, AdLoader<?, ?>> READY = new HashMap<>();
    private static final Map<Object, List<AdLoadListener<?>>> PENDING = new HashMap<>();

    private Object owner;
    private PermissionCallback configWait;

    public abstract void loadAd(Activity activity, R request, AdLoadListener<L> container);

    public abstract PermissionCallback fetchConfig(Function0<Unit> callback);

    public abstract String getAdType();

    public abstract String getAdSource();

    /** Starts a load for the owner unless an ad is held or on its way. */
    public final void track(Object owner, Function0<? extends R> requestFactory) {
        this.owner = owner;
        synchronized (READY) {
            if (READY.containsKey(owner) || PENDING.containsKey(owner)) {
                AnalyticsTracker.instance.info(getAdType(), owner + " has an ad held or loading");
                return;
            }
            PENDING.put(owner, new ArrayList<>());
        }
        start(requestFactory.invoke());
    }

    /**
     * Hands the owner's held ad to the listener, or waits for the load on its way; with none, a retry starts a
     * new load and waits, otherwise the listener fails at once. The handle stops the wait.
     */
    @SuppressWarnings("unchecked")
    public final PermissionCallback trackWithCallback(Object owner, Function0<? extends R> requestFactory,
                                                      boolean isRetry, AdLoadListener<L> listener) {
        this.owner = owner;
        L held;
        boolean startLoad = false;
        boolean none = false;
        synchronized (READY) {
            held = (L) READY.remove(owner);
            if (held == null) {
                List<AdLoadListener<?>> waiting = PENDING.get(owner);
                if (waiting == null && isRetry) {
                    waiting = new ArrayList<>();
                    PENDING.put(owner, waiting);
                    startLoad = true;
                }
                if (waiting != null) {
                    waiting.add(listener);
                } else {
                    none = true;
                }
            }
        }
        if (held != null) {
            listener.onSuccess(held);
            return PermissionCallback.INSTANCE.invokeAction();
        }
        if (none) {
            AnalyticsTracker.instance.info(getAdType(), owner + " has no ad and loads none");
            listener.onFailure();
            return PermissionCallback.INSTANCE.invokeAction();
        }
        if (startLoad) {
            start(requestFactory.invoke());
        }
        return () -> {
            synchronized (READY) {
                List<AdLoadListener<?>> waiting = PENDING.get(owner);
                if (waiting != null) {
                    waiting.remove(listener);
                }
            }
        };
    }

    private void start(R request) {
        AnalyticsTracker.instance.info(getAdType(), buildKey(request) + " waits for the mediation config");
        configWait = fetchConfig(() -> {
            Activity activity = ActivityMonitor.current();
            if (activity == null) {
                setFallback(request, new AdPlacement(AdsProvider.NO_ACTIVITY, null));
                finish(null);
                return Unit.INSTANCE;
            }
            loadAd(activity, request, new AdLoadListener<L>() {
                @Override
                public void onSuccess(L ad) {
                    finish(ad);
                }

                @Override
                public void onFailure() {
                    finish(null);
                }
            });
            return Unit.INSTANCE;
        });
    }

    /** Gives a loaded ad to the callers waiting for it, or holds it when none waits; a failed load fails them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void finish(L ad) {
        List<AdLoadListener<?>> waiting;
        synchronized (READY) {
            waiting = PENDING.remove(owner);
            if (ad != null && (waiting == null || waiting.isEmpty())) {
                READY.put(owner, ad);
                return;
            }
        }
        if (waiting == null) {
            return;
        }
        for (AdLoadListener listener : waiting) {
            if (ad != null) {
                listener.onSuccess(ad);
            } else {
                listener.onFailure();
            }
        }
    }

    /** Whether the owner already holds a ready ad. */
    public boolean isReady() {
        synchronized (READY) {
            AdLoader<?, ?> held = READY.get(owner);
            return held != null && held.isReady();
        }
    }

    /** A newer ad came while one was held: the newer one is held instead and the older one let go. */
    public final void onAdLoaded(R request, L ad) {
        AdLoader<?, ?> old;
        synchronized (READY) {
            old = READY.put(owner, ad);
        }
        AnalyticsTracker.instance.info(getAdType(), buildKey(request) + " holds the newer ad");
        if (old != null && old != ad) {
            old.destroy();
        }
    }

    /** Sends the load event of a request with the network slot and price of its ad. */
    public final void sendEcpm(R request, String showRitId, Double ecpm, boolean cached) {
        new AdSlot(request.getName(), request.getTitle(),
                request.getId() != null ? request.getId() : request.getType(),
                AdSizeMapper.INSTANCE.map(request.getSize()), ecpm, showRitId, cached, getAdSource(),
                null, null, null, null, null).submit();
    }

    public final void setFallback(R request, AdPlacement reason) {
        AnalyticsTracker.warn$default(AnalyticsTracker.instance, getAdType(), buildKey(request) + " failed: " + reason,
                null, 4, null);
    }

    public final String buildKey(R request) {
        return "[" + getAdType() + ", " + getAdSource() + ", " + request.getName() + ", " + request.getTitle()
                + ", " + request.getType() + "]";
    }

    public void destroy() {
        PermissionCallback wait = configWait;
        if (wait != null) {
            wait.cancel();
        }
        configWait = null;
    }
}
