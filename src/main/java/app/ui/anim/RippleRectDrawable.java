package app.ui.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class RippleRectDrawable extends AnimatedDrawable {
    public final Paint paint;
    public final int cornerRadius;
    public final float scaleXDelta;
    public final float scaleYDelta;
    public float lastProgress;
    public float width;
    public float height;
    public float extraHeight;
    public float extraWidth;

    public RippleRectDrawable(float xScale, float yScale, int color, int cornerRadius, int duration) {
        float safeYScale = yScale < 1.0F ? 1.2F : yScale;
        float safeXScale = xScale < 1.0F ? 1.1F : xScale;
        this.scaleXDelta = safeXScale - 1.0F;
        this.scaleYDelta = safeYScale - 1.0F;
        this.cornerRadius = cornerRadius;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(color);
        this.valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.valueAnimator.setDuration((long) duration);
        this.valueAnimator.setRepeatCount(-1);
        this.valueAnimator.setRepeatMode(2);
        this.valueAnimator.addUpdateListener(this);
        this.valueAnimator.start();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.width = (float) (bounds.right - bounds.left);
        this.height = (float) (bounds.bottom - bounds.top);
        this.extraWidth = this.width * this.scaleXDelta;
        this.extraHeight = this.height * this.scaleYDelta;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.valueAnimator != null && this.valueAnimator.isRunning()) {
            float progress = (float) this.valueAnimator.getAnimatedValue();
            float currentWidth = this.extraWidth * progress;
            float currentHeight = this.extraHeight * progress;
            float left = -currentWidth / 2.0F;
            float top = -currentHeight / 2.0F;
            this.paint.setAlpha(255);
            canvas.drawRoundRect(left, top, left + currentWidth + this.width, top + currentHeight + this.height, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            // Fading outer ripple is drawn only while progress is increasing.
            if (progress > this.lastProgress) {
                this.paint.setAlpha((int) (255.0F - progress * 255.0F));
                float outerWidth = currentWidth * 4.0F;
                float outerHeight = currentHeight * 4.0F;
                left = -outerWidth / 2.0F;
                top = -outerHeight / 2.0F;
                canvas.drawRoundRect(left, top, left + outerWidth + this.width, top + outerHeight + this.height, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            }

            this.lastProgress = progress;
        }
    }
}
