/*
 * Fills with one colour, as a rounded rect over the inherited bounds when a radius is set or over
 * the whole canvas otherwise. An optional inner drawable is then drawn centred on top. configure
 * creates the rounded-rect paint the first time a positive radius arrives. Alpha and colour
 * filters are ignored.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SolidColorDrawable extends BoundsInsetDrawable {

    @ColorInt
    public int color;
    /**
     * When positive, these replace the inner drawable's intrinsic size for centring.
     */
    public int fixedWidth, fixedHeight;
    public Paint roundRectPaint;
    public final Drawable drawable;

    public SolidColorDrawable(@ColorInt int color) {
        this(null, color);
    }

    public SolidColorDrawable(Drawable drawable, @ColorInt int color) {
        this.drawable = drawable;
        setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (radius > 0) {
            canvas.drawRoundRect(bounds, radius, radius, roundRectPaint);
        } else {
            // drawColor fills the canvas's whole clip, not only the bounds.
            canvas.drawColor(color);
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // The paint exists only after a positive radius, so until then the colour is just stored
        // and copied when the paint is created.
        if (roundRectPaint != null) {
            roundRectPaint.setColor(color);
        }
        invalidateSelf();
    }

    public SolidColorDrawable configure(int radius, int mode) {
        super.setRadius(radius, mode);
        // create the paint once a radius is in use
        if (roundRectPaint == null && radius > 0) {
            roundRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            roundRectPaint.setColor(color);
        }
        return this;
    }

    @Override
    public BoundsInsetDrawable setRadius(int radius, int mode) {
        configure(radius, mode);
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (drawable != null) {
            final int drawableWidth = this.fixedWidth > 0 ?
                    this.fixedWidth : drawable.getIntrinsicWidth();
            final int drawableHeight = this.fixedHeight > 0 ?
                    this.fixedHeight : drawable.getIntrinsicHeight();
            final int w = bounds.width(), h = bounds.height();
            // Centring happens only when the drawable is strictly smaller in both dimensions;
            // otherwise it keeps its earlier bounds. With bounds 100x60 and a 40x20 drawable, dw
            // is 30 and dh is 20. Odd leftovers truncate, so a 101-wide bounds gives a 41-wide
            // drawable.
            if (drawableWidth < w && drawableHeight < h) {
                int dw = (w - drawableWidth) / 2;
                int dh = (h - drawableHeight) / 2;
                drawable.setBounds(bounds.left + dw, bounds.top + dh,
                        bounds.right - dw, bounds.bottom - dh);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Do nothing
    }
}
