package painter;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie animation view used for the tab icons, loading spinners and recording animations.
 * Everything is handed on to {@link LottieAnimationView}; {@link #play()} and
 * {@link #stopAnimation()} are the short forms the screens call.
 */
public class AnimatedIconView extends LottieAnimationView {

    public AnimatedIconView(Context context) {
        super(context);
    }

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the animation from the beginning. */
    public void play() {
        playAnimation();
    }

    /** Stops the animation where it is; a later {@link #play()} starts it over. */
    public void stopAnimation() {
        cancelAnimation();
    }
}
