/*
 * Base for ad loaders that serve a request from a pool or cache first and hand misses to a
 * subclass's doFetch. fetch checks availability from the request id, optionally arms a one-shot
 * timeout on a lazily created Timer, then runs the load through startLoad. The timeout and the
 * load share the cancelled flag: a timeout cancels the loader, and a load that starts after that
 * returns without delivering. recordEvent and reportError both tear down the Timer, so whichever
 * reports first stops a pending timeout.
 */
package app.ads.model.request;

import android.app.Activity;

import androidx.annotation.CallSuper;

import bolts.Task;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.StringHelper;
import lib.lifecycle.current.tracker.ActivityTracker;
import app.cache.pool.Cache2;
import app.cache.pool.PoolableFactory;
import app.core.analytics.log.util.AnalyticsTracker;
import app.ads.model.request.size.AdSizeMapper;
import app.core.analytics.events.PermissionItem;
import app.ads.model.impl.ActivityTabbedBinding;
import app.core.config.state.Mode;
import app.core.config.state.Mode.Availability;

public abstract class PermissionCallback<C extends AdRequestParams, T extends AdRequestBuilder<?, C>> implements PoolableFactory<C, T>, Cache2<C, T>, AdLoadCallback<C, T> {
    /**
     * Created on first use by getTimer and set back to null by resetTimer; volatile so the
     * unlocked null check in getTimer sees the latest value.
     */
    public volatile Timer timer;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Guards every read and write of cancelled.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Handle returned by startLoad, kept so that cancel can stop the running load.
     */
    public app.core.analytics.log.util.PermissionCallback task;

    public abstract String getTag();

    public abstract app.core.analytics.log.util.PermissionCallback startLoad(Function0<Unit> action);

    public abstract void doFetch(C request, AdLoadListener<T> callback);

    public abstract String getSource();

    /**
     * Double-checked lazy creation: both this method and resetTimer lock on this, so a Timer can't
     * be created while another is being torn down. The Timer's name ends with this object's
     * identity hash code.
     */
    public final Timer getTimer() {
        if (timer == null) {
            synchronized (this) {
                if (timer == null) {
                    timer = new Timer(Intrinsics.stringPlus(StringHelper.transform(""), System.identityHashCode(this)));
                }
            }
        }
        Timer res = timer;
        Intrinsics.checkNotNull(res);
        return res;
    }

    @Override
    public final T get(Object request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        // Delegates to the shared Cache2 helper, passing this loader as the cache.
        return Cache2.CacheOps.removeEntry(this, request);
    }

    @Override
    public final boolean contains(Object request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        return Cache2.CacheOps.hasEntry(this, request);
    }

    @Override
    public final void prefetch(Object request, Function0<? extends C> contextLoader) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(contextLoader, StringHelper.transform(""));
        Cache2.CacheOps.loadAsync(this, request, contextLoader);
    }

    public final app.core.analytics.log.util.PermissionCallback load(Object request, Function0<? extends C> contextLoader, boolean manualFetch, AdLoadListener<T> callback) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(contextLoader, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
        // Same delegation as get, with manualFetch passed through and the callback receiving the
        // result.
        return Cache2.CacheOps.fetch(this, request, contextLoader, manualFetch, callback);
    }

    @Override
    public final T getItem(C request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        // Pool lookup used by fetch; a null result means a miss and sends fetch to doFetch.
        return PoolableFactory.PoolOps.acquire(this, request);
    }

    public final void releaseItem(C request, T entry) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(entry, StringHelper.transform(""));
        PoolableFactory.PoolOps.release(this, request, entry);
    }

    /**
     * Subclasses that override must call this so the flag is set and the running task is stopped.
     */
    @CallSuper
    public void cancel() {
        // Fast path for a loader that is already cancelled.
        if (isCancelled()) {
            return;
        }

        lock.lock();
        try {
            cancelled.compareAndSet(false, true);
        } finally {
            lock.unlock();
        }

        AnalyticsTracker.instance.info(getTag(), StringHelper.transform(""));

        // Read into a local so the field is read only once.
        app.core.analytics.log.util.PermissionCallback currentTask = this.task;
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    public boolean isCancelled() {
        lock.lock();
        try {
            return cancelled.get();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The callback is given either onSuccess or onFailure by this method, its timer or doFetch,
     * depending on which path is taken.
     */
    @Override
    public final void fetch(C request, AdLoadListener<T> callback) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
        Availability state = Mode.parse(request.getId());
        // An unavailable request fails at once: no timer is armed and startLoad is never called.
        if (state == Availability.UNAVAILABLE) {
            AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
            callback.onFailure();
            reportError(request, new AdPlacement(AdsProvider.NOT_READY, null));
            return;
        }

        // a negative timeout is treated as no timeout
        Long timeout = null;
        // The timeout comes from getWidth and is used as a millisecond delay for Timer.schedule.
        // For example, 5000 fails the request after five seconds, 0 schedules it at once, and -1
        // or null arms no timer.
        Long requestedTimeout = request.getWidth();
        if (requestedTimeout != null && requestedTimeout >= 0L) {
            timeout = requestedTimeout;
        }

        if (timeout != null) {
            AnalyticsTracker.instance.info(getTag(), buildKey(request) + StringHelper.transform("") + timeout + StringHelper.transform(""));
            // Armed before startLoad, so the timeout covers the whole load. It runs until
            // recordEvent or reportError calls resetTimer.
            getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread; Task.call with
                    // UI_THREAD_EXECUTOR moves the failure handling to the Android main thread.
                    Task
                            .call(() -> {
                                AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                                // Marking the loader cancelled makes a load that has not yet
                                // reached its check in perform return without delivering.
                                PermissionCallback.this.cancel();
                                callback.onFailure();
                                // reportError calls resetTimer, which cancels this Timer after the
                                // timeout fires.
                                reportError(request, new AdPlacement(AdsProvider.TIMED_OUT, null));

                                return Unit.INSTANCE;
                            }, Task.UI_THREAD_EXECUTOR);
                }
            }, timeout);
        } else {
            AnalyticsTracker.instance.info(getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")));
        }

        // load from cache or fetch if miss
        task = startLoad(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public void perform() {
                AnalyticsTracker.instance.info(getTag(), buildKey(request) + StringHelper.transform("") + getSource() + StringHelper.transform(""));

                // Checked before touching the pool, so a timeout or external cancel that came
                // first prevents any delivery.
                if (isCancelled()) {
                    AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                    return;
                }

                T result = getItem(request);
                if (result != null) {
                    String id = result.getName();
                    Double score = result.getParamsValue();
                    AnalyticsTracker.instance.info(getTag(), buildKey(request) + StringHelper.transform("") + id + StringHelper.transform("") + score + StringHelper.transform(""));
                    // Logged as a mediation success before onSuccess; recordEvent also stops the
                    // pending timeout.
                    recordEvent(request, id, score, true);
                    callback.onSuccess(result);
                    return;
                } else {
                    // On a miss the subclass takes over, and it is responsible for calling the
                    // callback.
                    doFetch(request, callback);
                }
            }
        });
    }

    /**
     * Sends a success event. A null requestId or null id falls back to the request's type, and the
     * size is converted through AdSizeMapper.
     */
    public final void recordEvent(C request, String id, Double score, boolean mediationSuccess) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        // Stops any pending timeout so it can't fail a request that has already been reported.
        resetTimer();
        String adUnitId = request.getName();
        String format = request.getTitle();
        String requestId = request.getId();
        new ActivityTabbedBinding(
                adUnitId,
                format,
                requestId == null ? request.getType() : requestId,
                AdSizeMapper.INSTANCE.map(request.getSize()),
                id == null ? request.getType() : id,
                score,
                mediationSuccess,
                null,
                null,
                null,
                null,
                null,
                null,
                8064, null).submit();
    }

    /**
     * Sends a failure event carrying the provider's number and the error key as strings, and stops
     * any timeout first.
     */
    public final void reportError(C request, AdPlacement error) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(error, StringHelper.transform(""));
        resetTimer();
        String adUnitId = request.getName();
        String format = request.getTitle();
        String requestId = request.getId();
        new PermissionItem(
                adUnitId,
                format,
                requestId == null ? request.getType() : requestId,
                AdSizeMapper.INSTANCE.map(request.getSize()),
                String.valueOf(error.getProvider().getNumber()),
                String.valueOf(error.getKey()),
                null,
                request.getType(),
                null,
                null,
                null,
                null,
                null, null, 16192, null).submit();
    }

    public final String buildKey(C request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        // Log prefix made of the request's name, id, title and type, closed with "]". A null part
        // appears as "null" through string concatenation.
        return StringHelper.transform("") + request.getName() + StringHelper.transform("") + request.getId() + StringHelper.transform("") + request.getTitle() + StringHelper.transform("") + request.getType() + "]";
    }

    /**
     * A cancelled java.util.Timer can't schedule again, so the field is cleared and the next
     * getTimer builds a new one.
     */
    public final void resetTimer() {
        synchronized (this) {
            Timer tmpTimer = timer;
            if (tmpTimer != null) {
                tmpTimer.cancel();
                tmpTimer.purge();
            }
            timer = null;
        }
    }

    /**
     * Loader variant whose miss path needs a foreground Activity from ActivityTracker.
     */
    public abstract static class ActivityRetryScheduler<C extends AdRequestParams, T extends AdRequestBuilder<?, C>> extends PermissionCallback<C, T> {
        @Override
        public final void doFetch(C request, AdLoadListener<T> callback) {
            Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
            Activity activity = ActivityTracker.getCurrentActivity();
            // With no current Activity the request fails with NO_ACTIVITY, and request is never
            // called.
            if (activity == null) {
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                reportError(request, new AdPlacement(AdsProvider.NO_ACTIVITY, null, 2, null));
                callback.onFailure();
                return;
            }

            request(activity, request, callback);
        }

        /**
         * Performs the network load for a miss using the current Activity. The callback passed
         * here is the same one given to fetch.
         */
        public abstract void request(Activity activity, C request, AdLoadListener<T> callback);
    }
}
