/*
 * Builds a rounded button background whose fill and border colors follow the view's state.
 * fromAttributes reads colors, border width and radii from the QMUIRoundButton styleable and
 * returns a configured instance. On Lollipop and later the color lists go straight to
 * GradientDrawable; on older versions the background list is kept here and a color is picked per
 * state in onStateChange. With radiusAdjustBounds set, each bounds change rounds the shape into a
 * pill using half the shorter side.
 */
package app.ui.button.internal.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ui.button.R;

public class RoundButtonDrawable extends GradientDrawable {
    public boolean radiusAdjustBounds = true;
    public int borderWidth = 0;
    /**
     * Stored on every API level by setBorder, so onStateChange re-resolves the stroke color from
     * it.
     */
    public ColorStateList borderColorList;
    /**
     * Set only below Lollipop, where GradientDrawable cannot take a color list itself.
     */
    public ColorStateList backgroundColorList;


    public static RoundButtonDrawable fromAttributes(Context context, AttributeSet attrs,
            int defStyleAttr) {
        int[] attr = R.styleable.QMUIRoundButton;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attr, defStyleAttr, 0);
        ColorStateList backgroundColor = typedArray.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList borderColor = typedArray.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        boolean radiusAdjustBounds = typedArray.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false);
        int radius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
        int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopLeft, 0);
        int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopRight, 0);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomLeft, 0);
        int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomRight, 0);
        // Every value is read before recycle, since the TypedArray must not be used afterwards.
        typedArray.recycle();
        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBackgroundColorList(backgroundColor);
        drawable.setBorder(borderWidth, borderColor);
        // Per-corner radii take over from the single radius as soon as any one of them is
        // positive.
        if(topLeftRadius <= 0 && topRightRadius <= 0 && bottomLeftRadius <= 0 && bottomRightRadius <= 0) {
            drawable.setCornerRadius(radius);
            if(radius > 0){
                // An explicit radius turns off pill rounding even if the attribute asked for it;
                // radius 0 keeps the attribute value.
                radiusAdjustBounds = false;
            }
        }else {
            // GradientDrawable expects x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            drawable.setCornerRadii(radii);
            radiusAdjustBounds = false;
        }
        drawable.setRadiusAdjustBounds(radiusAdjustBounds);
        return drawable;
    }


    @Override
    public boolean isStateful() {
        // Reporting stateful when either color list varies by state makes the framework pass state
        // changes to onStateChange.
        return (backgroundColorList != null && backgroundColorList.isStateful())
                || (borderColorList != null && borderColorList.isStateful())
                || super.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusAdjustBounds) {
            // Example: bounds of 300 x 100 give a radius of 50, turning the short ends into
            // semicircles; integer division drops the half on odd sizes.
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2);
        }
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean handle = super.onStateChange(stateSet);
        if (backgroundColorList != null) {
            // A state the list does not cover falls back to 0, which is transparent.
            int currentColor = backgroundColorList.getColorForState(stateSet, 0);
            this.setColor(currentColor);
            handle = true;
        }

        if (borderColorList != null) {
            int currentBorderColor = borderColorList.getColorForState(stateSet, 0);
            this.setStroke(borderWidth, currentBorderColor);
            handle = true;
        }

        return handle;
    }

    public void setBackgroundColorList(@Nullable ColorStateList colorList) {
        if (isAboveLollipop()) {
            super.setColor(colorList);
        } else {
            backgroundColorList = colorList;
            // The color for the current state is applied now rather than waiting for the next
            // state change.
            setColor(colorList != null ?
                    colorList.getColorForState(getState(), 0) : Color.TRANSPARENT);
        }
    }

    public final boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorder(int width, @Nullable ColorStateList colorList) {
        borderWidth = width;
        borderColorList = colorList;
        if (isAboveLollipop()) {
            super.setStroke(width, colorList);
        } else {
            setStroke(width, colorList != null ? colorList.getColorForState(getState(), 0) : Color.TRANSPARENT);
        }
    }

    public void setBorderColorList(@Nullable ColorStateList colorList) {
        // Keeps the current width and replaces only the color list.
        setBorder(borderWidth, colorList);
    }
}
