package app.ui.common.animation;

import android.view.animation.Animation;

/** An animation listener that does nothing; subclasses override the calls they need. */
public class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
