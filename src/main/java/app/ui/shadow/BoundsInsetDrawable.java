/*
 * Keeps a float copy of the drawable's bounds in `bounds`, reshaped by `mode` on every bounds
 * change, for subclasses to draw into. The radius and mode are stored only when a positive radius
 * is set.
 */
package app.ui.shadow;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class BoundsInsetDrawable extends Drawable {

    public int radius;
    public int mode = ROUND_MODE_NONE;
    public RectF bounds = new RectF();
    public int inset;

    public static final int ROUND_MODE_NONE = 0;
    public static final int ROUND_MODE_LEFT = -1;
    public static final int ROUND_MODE_RIGHT = -2;


    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Mode LEFT extends the bottom by radius and mode RIGHT raises the top by radius. Any
        // other mode, NONE included, shrinks each side by inset: bounds 0,0,100,50 with inset 4
        // become 4,4,96,46.
        switch (mode) {
            case ROUND_MODE_LEFT:
                this.bounds.set(
                        bounds.left, bounds.top, bounds.right, bounds.bottom + radius);
                break;
            case ROUND_MODE_RIGHT:
                this.bounds.set(
                        bounds.left, bounds.top - radius, bounds.right, bounds.bottom);
                break;
            default:
                this.bounds.set(bounds.left + inset, bounds.top + inset,
                        bounds.right - inset, bounds.bottom - inset);
                break;
        }
    }

    public BoundsInsetDrawable setRadius(int radius) {
        setRadius(radius, ROUND_MODE_NONE);
        return this;
    }

    public BoundsInsetDrawable setRadius(int radius, int mode) {
        // A radius of zero or below is ignored, so the earlier radius and mode stay in effect.
        if (radius > 0) {
            this.radius = radius;
            this.mode = mode;
        }
        return this;
    }
}
