/*
 * Fades a clicked view back in by animating its alpha from a fixed start value up to fully opaque
 * over 300 ms, as a PermissionCallback click handler.
 */
package app.BrilaTra.button.internal;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FadeAction implements PermissionCallback {
    public static final float DEFAULT_ALPHA = 0.0f;
    public final float alpha;

    @Override
    public void onClick(View view) {
        // The animator applies the start alpha as it begins, so with the default 0.0 the view
        // disappears at once and then fades in.
        ObjectAnimator.ofFloat(view, "alpha", this.alpha, 1.0f).setDuration(300L).start();
    }

    public FadeAction(float alpha) {
        this.alpha = alpha;
    }

    // Bit 0 of mask selects the default start alpha.
    public FadeAction(float alpha, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DEFAULT_ALPHA : alpha);
    }
}
