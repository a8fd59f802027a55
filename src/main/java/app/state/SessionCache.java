/*
 * Holds one ad session's state from binding its views to teardown. bind stores the AdViewHolder
 * and subscribes to NameTracker under the container's tag. It then hands views to permissionItem,
 * reshapes the container, wires the close button and calls the subclass hooks. update acts on
 * tracker events with the same tag: the first event type runs onEventStart, and the second clears
 * the holder and destroys the session. dismiss reports the showing once, and destroy marks the
 * session finished and unsubscribes.
 */
package app.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.camera.ui.StringHelper;

import app.util3.ActivityStack;

import app.ads.config.AdsConfig;

import app.core.ads.render.tracker.ContainerTags;

import app.util3.NameTracker;

import app.bundle.params.AsyncReporter;

import app.bundle.params.ExtrasFiller;

/**
 * Base class for an ad session bound to an {@link AdViewHolder}.
 */
@SuppressLint("LongLogTag")
public abstract class SessionCache<T> extends FlaggedState implements Observer, AdsConfig {

    public boolean repeat;
    public PermissionItem permissionItem;

    public AdViewHolder holder;
    public ActivityStack activityStack;
    /**
     * Gate for both registerTag and update; while false the session neither subscribes nor handles
     * events.
     */
    public boolean enabled;
    public String name;
    /** tag of the bound container, used to filter tracker events */
    public String tag;
    public Context context;
    public boolean finished;
    public boolean dismissed;
    // What the ad's button says and its caption, as the ad's source fills them in.
    public String caption;
    public String buttonText;
    // Told when a controller shows this session in a layout.
    public ShowListener showListener;

    public interface ShowListener {
        void onShow(String drawableName);
    }

    public String getButtonText() {
        return buttonText;
    }

    // Active while not destroyed and within its show window.
    public boolean isActive() {
        return !finished && !isExpired();
    }

    // Playing the button's effect is the start event the tracker would send for this session's tag.
    public void play() {
        onEventStart();
    }

    // The start event runs at once, so no effect is ever left running.
    public boolean isPlaying() {
        return false;
    }

    public void dismiss(app.callback2.DismissCallback status) {
        dismiss();
        if (status != null) status.onAdDismissed();
    }
    public abstract void onBindViews(AdViewHolder holder, @Nullable List<View> views);
    public abstract void release();
    @Override
    public String getName() { return name; }
    @Override
    public boolean isReady() { return false; }
    @Override @NonNull public Optional<Integer> getVersionCode() { return Optional.absent(); }
    public final Context getContext() {
        return context;
    }
    public void setActivityStack(ActivityStack activityStack) {
        this.activityStack = activityStack;
    }
    public void dismiss() {
        // The flag makes the report go out once per session, while activityStack is told on every
        // call.
        if (!dismissed) {
            dismissed = true;
            startReport();
        }
        if (activityStack != null)
            activityStack.onAdDismissed();
    }
    public final @Nullable AdViewHolder getHolder() {
        return holder;
    }
    @Override
    public boolean isExpired() {
        // Expired if the base state says so or the current time lies outside the window from
        // startTime to startTime plus duration, ends inclusive. For example, with startTime 1000
        // and duration 500, time 1500 is live, while 1501 or 999 is expired.
        if (super.isExpired()) return true;
        long currentTime = System.currentTimeMillis();
        return !(currentTime >= startTime && currentTime - startTime <= duration);
    }
    public final void onDestroyed() {
    }
    @Override
    public void update(Observable o, Object arg) {
        if (!enabled) return;
        NameTracker.Event event;
        if (arg instanceof NameTracker.Event) {
            event = (NameTracker.Event) arg;
        } else
            event = null;
        if (event == null) return;

        // The observer is only added in registerTag after tag is set; events carrying other
        // containers' tags are dropped here.
        if (!tag.equals(event.getTag())) return;

        // Event types are told apart by enum position: 0 starts, 1 tears down, and other positions
        // are ignored.
        int ordinal = event.getType().ordinal();
        if (ordinal == 0) {
            onEventStart();
        } else if (ordinal == 1) {
            // Views are cleared before destroy, so release runs with no holder left.
            resetHolder(null);
            destroy();
        }
    }
    public void onEventStart() {
        onEvent();
    }
    public void onEvent() { }
    public final void registerTag(ViewGroup viewGroup) {
        if (!enabled) return;
        String tag = ContainerTags.tagOf(viewGroup);
        if (TextUtils.isEmpty(tag)) return;
        this.tag = tag;
        NameTracker.getInstance().addObserver(this);
    }
    public final void startReport() {
        // shownAt uses the monotonic clock since boot, so wall-clock changes do not shift it.
        taskInfo.shownAt = SystemClock.elapsedRealtime();
        ExtrasFiller runnable = new ExtrasFiller(84020853);
        // The report gets this session, its task info, the task's timeout and the repeat flag.
        runnable.configure(this, taskInfo, taskInfo.getTimeout(), repeat);
        AsyncReporter.submit(runnable);
    }
    public void onBound(AdViewHolder holder, @Nullable List views) {

    }
    public void destroy() {
        // Set first, so isFinished and isActive already read as ended while the teardown below
        // runs.
        finished = true;
        // detach the previously bound views
        if  (permissionItem != null) permissionItem.attach(null);
        release();
        onDestroyed();
        activityStack = null;
        // Unsubscribing stops further tracker events from reaching update.
        NameTracker.getInstance().deleteObserver(this);
    }
    public final boolean isFinished() {
        return finished;
    }
    public void onReset(@Nullable View view) { }
    public void resetHolder(@Nullable View view) {
        if (holder != null) {
            // Both container and media view are emptied and dropped, so a later close click finds
            // no holder and does nothing.
            if (holder.container != null) {
                holder.container.removeAllViews();
                holder.container = null;
            }
            if (holder.mediaView != null) {
                holder.mediaView.removeAllViews();
                holder.mediaView = null;
            }
            holder = null;
        }
        onReset(view);
    }

    public final void fixTags(AdViewHolder holder) {
        try {
            ViewGroup viewGroup = holder.container;
            if (viewGroup != null) {
                // If a tagged wrapper view is found, it is removed and retagged with -1 so this
                // lookup no longer matches it. Its own tagged content view then moves into the
                // container at the wrapper's old index; for example, a wrapper at index 2 puts the
                // content at 2.
                View nativeAdView = viewGroup.findViewWithTag(StringHelper.transform(""));
                if (nativeAdView != null)
                {
                    int adIndex = viewGroup.indexOfChild(nativeAdView);
                    viewGroup.removeView(nativeAdView);
                    nativeAdView.setTag(-1);
                    final View contentView = nativeAdView.findViewWithTag(StringHelper.transform(""));
                    if (contentView != null) {
                        ((ViewGroup) nativeAdView).removeView(contentView);
                        viewGroup.addView(contentView, adIndex);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    public static AdViewHolder holderOf(SessionCache shareCache) {
        return shareCache.holder;
    }
    public final String getTaskName() {
        return (taskInfo != null && taskInfo.name != null) ? taskInfo.name : StringHelper.transform("");
    }

    public void bind(AdViewHolder holder, @Nullable List views) {
        this.holder = holder;
        // Subscribing happens before views are attached, so events for this tag can arrive from
        // now on.
        registerTag(holder.container);

        if (permissionItem != null) {
            permissionItem.attach(holder.container);
        }
        if (views != null && permissionItem != null) {
            // Each list entry is cast to View; permissionItem receives the container first, then
            // every listed view.
            for (Object view : views) permissionItem.attach((View) view);
        }
        fixTags(holder);
        if (holder.container != null) {
            if (holder.container != null)
                holder.container.setVisibility(View.VISIBLE);
            if (holder.container.getChildAt(0) != null) {
                holder.container.getChildAt(0).setVisibility(View.VISIBLE);
            }
            if (holder.container.getChildAt(1) != null) {
                // Only the child at index 1 is removed, and only once; for example, children A, B,
                // C become A, C.
                holder.container.removeViewAt(1);
            }
            if (holder.closeButton != null) {
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder is read at click time, so a click after resetHolder is
                        // ignored.
                        AdViewHolder theHolder = holderOf(SessionCache.this);
                        if (theHolder != null && theHolder.container != null) {
                            theHolder.container.setVisibility(View.GONE);
                            SessionCache.this.dismiss();
                        }
                    }
                });
            }
        }
        // Subclass hooks run last, after the container is reshaped and the close button wired.
        onBindViews(holder, views);

        onBound(holder, views);
    }
}
