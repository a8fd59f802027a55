/*
 * Wraps an AnimationView as a no-argument Kotlin function. Invoking it starts playback through
 * show and returns Unit. PageNavigator.showAnimation passes it to the dialog as the first
 * callback.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import painter.AnimationView;

public final class PageNavigator$1 extends Lambda implements Function0 {
    public final AnimationView animationView;

    @Override
    public Object invoke() {
        show();
        return Unit.INSTANCE;
    }

    public final void show() {
        animationView.playAnimation();
    }

    public PageNavigator$1(AnimationView animationView) {
        super(0);
        this.animationView = animationView;
    }
}
