/*
 * Drives a loading bar with three ObjectAnimators: a trickle that moves the bar from 0 to 80 in
 * one second, a decelerating move for reported values above 80, and a repeating shimmer sweep
 * started when the trickle ends. animateProgress is the entry point. Values of 100 or more post
 * finishRunnable once after 200 ms, values from 81 to 99 animate the bar directly, and lower
 * values withdraw a pending finish and start the trickle. keepProgress stops repeated low values
 * from replaying a trickle that has already run. Hiding the view through setVisibility ends every
 * animator.
 */
package app.ui.progress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.camera.ui.StringHelper;

/**
 * Layout showing an animated loading progress bar.
 */
public class ProgressLayout extends FrameLayout {

    public ProgressBar progressBar;
    public View shimmerView;

    /**
     * Posted 200 ms after the first value of 100 or more; completing keeps it from being queued
     * twice.
     */
    public Runnable finishRunnable;
    public boolean completing;
    /**
     * Set when a trickle starts; while it is true, startTrickle(false) returns at once, so only
     * startTrickle(true) can replay the trickle.
     */
    public boolean keepProgress;
    public ObjectAnimator progressAnimator;
    public ObjectAnimator shimmerAnimator;
    public ObjectAnimator trickleAnimator;
    /**
     * Tracks whether the last setVisibility call passed VISIBLE; setProgressBarVisible reads it to
     * skip changes that are already in effect.
     */
    public boolean shown;

    protected ProgressLayout() {
        super(null);
    }

    public static void startShimmer(ProgressLayout layout) {
        layout.runShimmer();
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setKeepProgress(ProgressLayout layout, boolean keep) {
        layout.keepProgress = keep;
        return keep;
    }

    public static View getShimmerView(ProgressLayout layout) {
        return layout.shimmerView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Uses a hardware layer only while the bar is shown and drops it when the bar is hidden.
     */
    public void setProgressBarVisible(boolean isVisible) {
        if (isVisible) {
            if (!shown) {
                setVisibility(VISIBLE);
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            if (shown) {
                setVisibility(GONE);
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (v == View.VISIBLE) {
            shown = true;
        } else {
            shown = false;
            stopAnimations();
        }
    }

    /**
     * Builds the shimmer animator once and reuses it; later calls cancel it and start it again
     * from the beginning.
     */
    public final void runShimmer() {
        if (shimmerView == null) {
            return;
        }
        // Any exception from building or starting the shimmer is swallowed, leaving the bar
        // without a shimmer.
        try {
            if (shimmerAnimator == null) {
                // The sweep runs from a fifth of the screen width to the full width, for example
                // 216 to 1080 on a 1080 px display.
                final int width = getResources().getDisplayMetrics().widthPixels;
                shimmerAnimator = ObjectAnimator.ofFloat(shimmerView, StringHelper.transform(""), width / 5, width);
                shimmerAnimator.setDuration(900);
                shimmerAnimator.setInterpolator(new AccelerateInterpolator());
                shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
                // Plays 101 times in total, so one start lasts about 91 seconds including the
                // single 100 ms start delay.
                shimmerAnimator.setRepeatCount(100);
                shimmerAnimator.setStartDelay(100);
                shimmerAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The shimmer view is shown only when the animation actually begins, after
                        // the start delay.
                        if (ProgressLayout.getShimmerView(ProgressLayout.this) != null) {
                            ProgressLayout.getShimmerView(ProgressLayout.this).setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                shimmerAnimator.cancel();
            }
            shimmerAnimator.start();
        } catch (Exception e) {
        }
    }

    /**
     * For example, 90 animates the bar to 90 over the given duration, 50 ignores the duration and
     * runs the trickle, and 100 schedules finishRunnable.
     */
    public final void animateProgress(final int progress, int duration) {
        if (progressBar == null) {
            return;
        }
        if (progress >= 100) {
            if (!completing) {
                completing = true;
                postDelayed(finishRunnable, 200);
            }
        } else if (progress > 80) {
            if (progressAnimator == null) {
                // Only an end value is given, so each run starts from the bar's current value.
                progressAnimator = ObjectAnimator.ofInt(progressBar, StringHelper.transform(""), progress);
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
            } else {
                progressAnimator.cancel();
                // On reuse, the duration from the first creation is kept and the duration passed
                // to this call is not applied.
                progressAnimator.setIntValues(progress);
            }
            progressAnimator.start();
        } else {
            // A value of 80 or less means loading has started over, so a pending finish is
            // withdrawn.
            if (completing) {
                removeCallbacks(finishRunnable);
                completing = false;
            }
            startTrickle(false);
        }
    }

    public final void setProgress(int progress) {
        animateProgress(progress, 200);
    }

    public final void startTrickle(boolean restart) {
        if (progressBar == null) {
            return;
        }
        if (!restart && keepProgress) {
            return;
        }
        if (trickleAnimator == null) {
            // The trickle stops at 80, the point above which animateProgress animates directly.
            trickleAnimator = ObjectAnimator.ofInt(progressBar, StringHelper.transform(""), 0, 80);
            trickleAnimator.setDuration(1000);
            trickleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            trickleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animator also calls onAnimationEnd after end() or cancel(), so the shimmer
                    // starts whenever the trickle stops.
                    ProgressLayout.startShimmer(ProgressLayout.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ProgressLayout.setKeepProgress(ProgressLayout.this, false);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Set before start so that low values arriving while the trickle runs do not restart it.
        keepProgress = true;
        trickleAnimator.start();
    }

    /**
     * Withdraws a scheduled finish so that a later value of 100 can post it again.
     */
    public void resetProgress() {
        completing = false;
        removeCallbacks(finishRunnable);
    }

    public final void stopAnimations() {
        try {
            // The trickle is ended before the shimmer because ending it fires onAnimationEnd,
            // which restarts the shimmer.
            if (trickleAnimator != null) {
                // end() jumps the bar to 80 rather than leaving it part way.
                trickleAnimator.end();
                keepProgress = false;
            }
            if (progressAnimator != null) {
                progressAnimator.end();
            }
            if (shimmerAnimator != null) {
                shimmerAnimator.end();
                if (shimmerView != null) {
                    shimmerView.clearAnimation();
                }
            }
            clearAnimation();
        } catch (Exception e) {
        }
    }
}
