package app.ui.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.feed.util.app.DimensionUtils;

public class PulseDrawable extends AnimatedDrawable {
    public final Paint shaderPaint;
    public final Paint circlePaint;
    public final Bitmap bitmap1;
    public final Bitmap bitmap2;
    public BitmapShader shader1;
    public BitmapShader shader2;
    public Rect bounds;
    public static final int pulseColor = Color.rgb(0, 154, 255);
    public long lastSwitchTime;
    public boolean useBitmap1;
    public int centerY;
    public int centerX;
    public static int maxRadius;

    public PulseDrawable(Context context) {
        this.bitmap1 = BitmapFactory.decodeResource(context.getResources(), lib.res.base.R.drawable.gifbutton_blue1);
        this.bitmap2 = BitmapFactory.decodeResource(context.getResources(), lib.res.base.R.drawable.gifbutton_blue2);
        maxRadius = DimensionUtils.dpToPxInt(context, 40.0F);
        this.shaderPaint = new Paint();
        this.shaderPaint.setAntiAlias(true);
        this.circlePaint = new Paint();
        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.circlePaint.setColor(pulseColor);
        this.valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.valueAnimator.setDuration(1000L);
        this.valueAnimator.setRepeatCount(-1);
        this.valueAnimator.addUpdateListener(this);
        this.valueAnimator.start();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds = bounds;
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        this.centerY = height >> 1;
        this.centerX = width >> 1;
        // Centered square area the bitmaps are drawn into.
        int boundsSize = Math.min(width, height);
        int boundsLeft = width - boundsSize >> 1;
        int boundsTop = height - boundsSize >> 1;
        this.bounds = new Rect(boundsLeft, boundsTop, boundsLeft + boundsSize, boundsTop + boundsSize);
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.postTranslate((float) boundsLeft, (float) boundsTop);
        this.shader1 = new BitmapShader(Bitmap.createScaledBitmap(this.bitmap1, boundsSize, boundsSize, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader2 = new BitmapShader(Bitmap.createScaledBitmap(this.bitmap2, boundsSize, boundsSize, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader1.setLocalMatrix(shaderMatrix);
        this.shader2.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.valueAnimator != null && this.valueAnimator.isRunning()) {
            float progress = (float) this.valueAnimator.getAnimatedValue();
            this.circlePaint.setAlpha((int) (26.0F - progress * 13.0F));
            float radius = (float) maxRadius * progress;
            canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.centerY + radius, this.circlePaint);
            this.circlePaint.setAlpha(255);
            // Alternate between the two bitmaps every 300 ms.
            if (System.currentTimeMillis() - this.lastSwitchTime > 300L) {
                this.useBitmap1 = !this.useBitmap1;
                this.lastSwitchTime = System.currentTimeMillis();
            }

            if (this.useBitmap1) {
                this.shaderPaint.setShader(this.shader1);
            } else {
                this.shaderPaint.setShader(this.shader2);
            }

            canvas.drawRect(this.bounds, this.shaderPaint);
        }
    }
}
