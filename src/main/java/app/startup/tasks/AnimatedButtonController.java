/*
 * Drives one SessionCache through showing, animating and dismissing. A show call passes the busy,
 * inactive and AppBootstrap block checks, builds an AdViewHolder from the ViewParams container,
 * tells the session's showListener, binds the holder and trigger views, applies the button text,
 * then lets each hook from the Registry prepare. As an Observer, update plays the animation when a
 * notified String equals tag. dismiss informs each hook before the session, and release detaches
 * the holder and drops the session, after which the controller reports itself inactive and its
 * getters return "".
 */
package app.startup.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.diversion.utility.ui.AnimationEffectButton;

import app.callback2.DismissCallback;
import app.state.AdViewHolder;
import app.state.SessionCache;
import app.lifecycle.task.NetworkGate;
import app.camera.ui.StringHelper;
import app.util3.ActivityStack;

public class AnimatedButtonController extends NetworkGate implements Observer {

    /**
     * The session being driven; null after release, which makes isInactive true and the string
     * getters return "".
     */
    public SessionCache animator;
    /**
     * Matched against String notifications in update; it is dereferenced there, so it must be set
     * before a non-empty String arrives.
     */
    public String tag;

    /**
     * When false, update ignores every notification, so observers cannot start the animation.
     */
    public boolean enabled = true;

    public AnimatedButtonController(final Context context, final SessionCache animator) {
        super();
        StringHelper.transform("");
        context.getApplicationContext();
        this.animator = animator;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!enabled) {
            return;
        }
        // Non-String and empty arguments are ignored; for example notifyObservers("cta") plays
        // only on a controller whose tag is "cta".
        String triggerTag = null;
        if (arg instanceof String) {
            triggerTag = (String) arg;
        }
        if (TextUtils.isEmpty(triggerTag)) {
            return;
        }
        if (tag.equals(triggerTag)) {
            playAnimation();
        }
    }

    public SessionCache getAnimator() {
        return animator;
    }


    public void playAnimation() {
        // No session, or a finished one, makes this a no-op.
        if (isInactive()) {
            return;
        }
        if (animator != null) {
            animator.play();
        }
    }

    /**
     * 按钮视图为AnimationEffectButton时，将按钮文本应用到该视图
     */
    public final void applyButtonText() {
        // Only an AnimationEffectButton call-to-action gets the label; plain TextViews and a
        // missing holder are left untouched.
        if (animator != null && animator.getHolder() != null) {
            final TextView view = animator.getHolder().callToAction;
            if (view instanceof AnimationEffectButton) {
                String text = getButtonText();
                ((AnimationEffectButton) view).setEffectLabel(text);
            }
        }
    }

    public String getCaption() {
        // A null session or an empty caption both give "", so callers never receive null.
        if (animator == null || TextUtils.isEmpty(animator.caption)) {
            return "";
        }
        return animator.caption;
    }

    @Override
    public String getName() {
        if (animator == null) {
            return "";
        }
        return animator.name;
    }


    public void show(@NonNull final ViewParams params,
                     @NonNull final List<View> triggers, final String drawableName) {
        // Checks run in order busy, inactive, globally blocked; any of them ends the call before a
        // holder is created or hooks run.
        if (isBusy()) {
            return;
        }
        if (isInactive()) {
            return;
        }
        if (AppBootstrap.isBlocked()) {
            return;
        }
        AdViewHolder offset = AdViewHolder.create(params.container, params);

        // The listener hears the drawable name before binding, so it runs ahead of any view
        // changes.
        if (animator != null) {
            if (animator.showListener != null) {
                animator.showListener.onShow(drawableName);
            }
            animator.bind(offset, triggers);
        }


        // Runs after bind so the session's holder exists; hooks run last and see the bound,
        // labelled views.
        applyButtonText();
        for (final EffectHook deco : Registry.getInstance().getHooks()) {
            deco.onPrepare(this, params, triggers);
        }
    }

    /**
     * 父类或动画器处于忙碌状态时返回true
     */
    @Override
    public boolean isBusy() {
        // Busy if the base gate is busy or the session is still playing; with no session only the
        // base gate counts.
        if (super.isBusy()) {
            return true;
        }
        if (animator == null) {
            return false;
        }
        return animator.isPlaying();
    }

    /**
     * Shows with no trigger list and an empty drawable name.
     */
    public void show(@NonNull ViewParams params) {
        show(params, null, "");
    }

    public void dismiss(@Nullable final DismissCallback status) {
        // 先通知所有钩子，再交由动画器处理
        for (final EffectHook deco : Registry.getInstance().getHooks()) {
            deco.onDismiss(this, status, getButtonText());
        }
        if (animator != null) {
            animator.dismiss(status);
        }
    }

    public void show(@NonNull final ViewParams params,
                     @NonNull final List<View> triggers) {
        // Shows with an empty drawable name.
        show(params, triggers, "");
    }

    public boolean isInactive() {
        // True without a session or once the session has finished; show and playAnimation both
        // stop on this.
        if (animator == null) {
            return true;
        }
        return animator.isFinished();
    }

    // What InlandNatActivity needs of the controller: the session's type, its close hand-off, the
    // button style and letting go of the bound views (the slot destroys the session itself).
    public int style;
    public DismissCallback dismissCallback;

    public String getType() {
        // "" once released.
        return animator == null ? "" : animator.type;
    }

    public int getStyle() {
        return style;
    }

    /** The session's close button (SessionCache.dismiss) tells the callback; null stops that. */
    public void setDismissCallback(@Nullable final DismissCallback callback) {
        dismissCallback = callback;
        if (animator != null) {
            // Wraps the callback in an ActivityStack adapter that forwards onAdDismissed; a null
            // callback clears the session's stack.
            animator.setActivityStack(callback == null ? null : new ActivityStack() {
                @Override
                public void onAdDismissed() {
                    callback.onAdDismissed();
                }
            });
        }
    }

    public void release() {
        if (animator != null) {
            // The holder is reset before the reference is dropped so the session lets go of its
            // bound views; afterwards every call treats the controller as inactive.
            animator.resetHolder(null);
        }
        animator = null;
    }

    public String getButtonText() {
        // Reads the session's button text, turning null or empty into "".
        if (animator == null || TextUtils.isEmpty(animator.getButtonText())) {
            return "";
        }
        return animator.getButtonText();
    }


}
