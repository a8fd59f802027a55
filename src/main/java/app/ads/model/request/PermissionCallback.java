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
import app.ads.model.request.telemetry.Cancellable;
import app.ads.model.request.telemetry.Clock;
import app.ads.model.request.telemetry.Logger;
import app.ads.model.impl.ImpressionEvent;
import app.ads.model.impl.RequestEvent;
import app.core.config.state.Mode;
import app.core.config.state.Mode.Availability;

public abstract class PermissionCallback<C extends ActivityTabbedBinding, T extends PermissionItem<?, C>> implements PoolableFactory<C, T>, Cache2<C, T>, AdLoadCallback<C, T> {
    public volatile Timer timer;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ReentrantLock lock = new ReentrantLock();
    public Cancellable task;

    public abstract String getTag();

    public abstract Cancellable startLoad(Function0<Unit> action);

    public abstract void doFetch(C request, AdLoadListener<T> callback);

    public abstract String getSource();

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
        return Cache2.CacheOps.getEntry(this, request);
    }

    @Override
    public final boolean contains(Object request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        return Cache2.CacheOps.has(this, request);
    }

    @Override
    public final void prefetch(Object request, Function0<? extends C> contextLoader) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(contextLoader, StringHelper.transform(""));
        Cache2.CacheOps.loadAsync(this, request, contextLoader);
    }

    public final Cancellable load(Object request, Function0<? extends C> contextLoader, boolean manualFetch, AdLoadListener<T> callback) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(contextLoader, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
        return Cache2.CacheOps.loadWithCallback(this, request, contextLoader, manualFetch, callback);
    }

    @Override
    public final T getItem(C request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        return PoolableFactory.PoolOps.acquire(this, request);
    }

    public final void releaseItem(C request, T entry) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(entry, StringHelper.transform(""));
        PoolableFactory.PoolOps.release(this, request, entry);
    }

    @CallSuper
    public void cancel() {
        if (isCancelled()) {
            return;
        }

        lock.lock();
        try {
            cancelled.compareAndSet(false, true);
        } finally {
            lock.unlock();
        }

        Logger.INSTANCE.info(getTag(), StringHelper.transform(""));

        Cancellable currentTask = this.task;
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

    @Override
    public final void fetch(C request, AdLoadListener<T> callback) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
        Availability state = Mode.parse(request.getRequestId());
        if (state == Availability.UNAVAILABLE) {
            Logger.report$default(Logger.INSTANCE, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
            callback.onFailure();
            reportError(request, new AdPlacement(ErrorCode.NOT_READY, null));
            return;
        }

        // a negative timeout is treated as no timeout
        Long timeout = null;
        Long requestedTimeout = request.getTimeout();
        if (requestedTimeout != null && requestedTimeout >= 0L) {
            timeout = requestedTimeout;
        }

        if (timeout != null) {
            Logger.INSTANCE.info(getTag(), buildKey(request) + StringHelper.transform("") + timeout + StringHelper.transform(""));
            getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Task
                            .call(() -> {
                                Logger.report$default(Logger.INSTANCE, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                                PermissionCallback.this.cancel();
                                callback.onFailure();
                                reportError(request, new AdPlacement(ErrorCode.TIMED_OUT, null));

                                return Unit.INSTANCE;
                            }, Task.UI_THREAD_EXECUTOR);
                }
            }, timeout);
        } else {
            Logger.INSTANCE.info(getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")));
        }

        // load from cache or fetch if miss
        task = startLoad(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public void perform() {
                Logger.INSTANCE.info(getTag(), buildKey(request) + StringHelper.transform("") + getSource() + StringHelper.transform(""));

                if (isCancelled()) {
                    Logger.report$default(Logger.INSTANCE, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                    return;
                }

                T result = getItem(request);
                if (result != null) {
                    String id = result.getId();
                    Double score = result.getScore();
                    Logger.INSTANCE.info(getTag(), buildKey(request) + StringHelper.transform("") + id + StringHelper.transform("") + score + StringHelper.transform(""));
                    recordEvent(request, id, score, true);
                    callback.onSuccess(result);
                    return;
                } else {
                    doFetch(request, callback);
                }
            }
        });
    }

    public final void recordEvent(C request, String id, Double score, boolean mediationSuccess) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        resetTimer();
        String adUnitId = request.getAdUnitId();
        String format = request.getFormat();
        String requestId = request.getRequestId();
        new RequestEvent(
                adUnitId,
                format,
                requestId == null ? request.getDefaultId() : requestId,
                Clock.instance.toMillis(request.getTimestamp()),
                id == null ? request.getDefaultId() : id,
                score,
                mediationSuccess,
                null,
                null,
                null,
                null,
                null,
                null,
                8064, null).send();
    }

    public final void reportError(C request, AdPlacement error) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        Intrinsics.checkNotNullParameter(error, StringHelper.transform(""));
        resetTimer();
        String adUnitId = request.getAdUnitId();
        String format = request.getFormat();
        String requestId = request.getRequestId();
        new ImpressionEvent(
                adUnitId,
                format,
                requestId == null ? request.getDefaultId() : requestId,
                Clock.instance.toMillis(request.getTimestamp()),
                String.valueOf(error.getErrorCode().getNumber()),
                String.valueOf(error.getMessage()),
                null,
                request.getDefaultId(),
                null,
                null,
                null,
                null,
                null, null, 16192, null).send();
    }

    public final String buildKey(C request) {
        Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
        return StringHelper.transform("") + request.getAdUnitId() + StringHelper.transform("") + request.getRequestId() + StringHelper.transform("") + request.getFormat() + StringHelper.transform("") + request.getDefaultId() + "]";
    }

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

    public abstract static class ActivityRetryScheduler<C extends ActivityTabbedBinding, T extends PermissionItem<?, C>> extends PermissionCallback<C, T> {
        @Override
        public final void doFetch(C request, AdLoadListener<T> callback) {
            Intrinsics.checkNotNullParameter(request, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                Logger.report$default(Logger.INSTANCE, getTag(), Intrinsics.stringPlus(buildKey(request), StringHelper.transform("")), null, 4, null);
                reportError(request, new AdPlacement(ErrorCode.NO_ACTIVITY, null, 2, null));
                callback.onFailure();
                return;
            }

            request(activity, request, callback);
        }

        public abstract void request(Activity activity, C request, AdLoadListener<T> callback);
    }
}
