package app.ui.anim;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class AnimatedDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
  public ValueAnimator valueAnimator;

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    invalidateSelf();
  }

  public void stopAnimation() {
    if (valueAnimator != null) {
      valueAnimator.cancel();
      valueAnimator.removeAllListeners();
      valueAnimator.removeAllUpdateListeners();
      valueAnimator = null;
    }
  }

  @Override
  public boolean isProjected() {
    return true;
  }

  @Override
  public int getOpacity() {
    return -2;
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter cf) {
  }
}
