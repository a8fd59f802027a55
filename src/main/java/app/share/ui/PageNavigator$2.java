/*
 * Wraps an AnimationView as a no-argument Kotlin function. Invoking it stops playback through
 * cancelAnimation and returns Unit. PageNavigator.showAnimation passes it to the dialog as the
 * second callback.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import painter.AnimationView;

public final class PageNavigator$2 extends Lambda implements Function0 {
    public final AnimationView animationView;

    @Override
    public Object invoke() {
        hide();
        return Unit.INSTANCE;
    }

    public final void hide() {
        animationView.cancelAnimation();
    }

    public PageNavigator$2(AnimationView animationView) {
        super(0);
        this.animationView = animationView;
    }
}
