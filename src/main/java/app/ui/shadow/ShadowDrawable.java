/*
 * Wraps a content drawable and paints a soft shadow around it. setSizes and onBoundsChange only
 * mark the bounds dirty. The next draw then runs updateBounds, which shrinks the wrapped drawable
 * to leave room for the shadow and rebuilds the corner ring path and both gradient paints in
 * buildComponents. drawShadow stamps that ring at all four corners, with edge strips between them,
 * and only then is the content drawn on top. getPadding reports the room the shadow takes, using
 * the same 1.5 vertical factor as updateBounds.
 */
package app.ui.shadow;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import app.camera.ui.StringHelper;

public class ShadowDrawable extends DrawableWrapper {

    /**
     * (1 - COS_45) * r, about 0.29 r, is the extra room the padding methods add for a corner of
     * radius r.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));
    public final int shadowStartColor;
    public final int shadowMiddleColor;
    public final int shadowEndColor;
    public float shadowSize;
    public float cornerRadius;
    public float shadowOffset;
    public boolean dirtyBounds = true;
    public final RectF contentBounds;
    public Path cornerPath;
    public final Paint cornerShadowPaint;
    public final Paint edgeShadowPaint;
    public boolean addPaddingForCorners = true;
    public boolean shadowSizeClamped = false;
    public float maxShadowSize;

    public ShadowDrawable(
            Resources resources, Drawable content, float radius, float elevation, float maxElevation) {
        super(content);
        // Black at falling alpha, ending fully transparent; these are the stops of both gradients.
        shadowStartColor = 0x44000000;
        shadowMiddleColor = 0x14000000;
        shadowEndColor = 0;
        cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        // Taken from the radius argument; it becomes the inner radius of the corner ring and the
        // inset of each corner in drawShadow.
        maxShadowSize = Math.round(radius);
        contentBounds = new RectF();
        edgeShadowPaint = new Paint(cornerShadowPaint);
        // Copies the corner paint's flags and style, then drops anti-aliasing; buildComponents
        // repeats that.
        edgeShadowPaint.setAntiAlias(false);
        // elevation and maxElevation arrive as setSizes' radius and elevation parameters.
        setSizes(elevation, maxElevation);
    }

    /**
     * Odd positive results drop by one, so 3.4 gives 3 and then 2, and 4.6 gives 5 and then 4. Odd
     * negatives keep their -1 remainder, but setSizes rejects negatives first.
     */
    public static int roundToEven(float value) {
        int i = Math.round(value);
        return (i % 2 == 1) ? i - 1 : i;
    }

    public static float calculateVerticalPadding(
            float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Uses the 1.5 factor that updateBounds applies vertically. With maxShadowSize 4 and
            // cornerRadius 10 this gives 6 + 2.93 = 8.93.
            return (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize * 1.5f;
        }
    }

    public static float calculateHorizontalPadding(
            float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // With the same inputs, 4 + 2.93 = 6.93.
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are rebuilt lazily, once per change, so repeated bounds or size changes before a
        // draw cost nothing extra.
        if (dirtyBounds) {
            updateBounds(getBounds());
            dirtyBounds = false;
        }
        // The shadow goes first so the wrapped content covers its inner edge.
        drawShadow(canvas);
        super.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        // shadowSize fills the maxShadowSize parameter and the field maxShadowSize fills
        // cornerRadius. With shadowSize 4, maxShadowSize 10 and corner padding on, this gives
        // ceil(8.93) = 9 vertically and ceil(6.93) = 7 horizontally.
        int vPadding =
                (int)
                        Math.ceil(
                                calculateVerticalPadding(
                                        shadowSize, maxShadowSize, addPaddingForCorners));
        int hPadding =
                (int)
                        Math.ceil(
                                calculateHorizontalPadding(
                                        shadowSize, maxShadowSize, addPaddingForCorners));
        padding.set(hPadding, vPadding, hPadding, vPadding);
        return true;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Without a super call, the wrapped drawable gets its bounds only from updateBounds,
        // already inset for the shadow.
        dirtyBounds = true;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches both shadow paints as well as the wrapped content.
        super.setAlpha(alpha);
        if (cornerShadowPaint != null) {
            cornerShadowPaint.setAlpha(alpha);
        }
        if (edgeShadowPaint != null) {
            edgeShadowPaint.setAlpha(alpha);
        }
    }

    public void setSizes(float radius, float elevation) {
        if (radius < 0) {
            throw new IllegalArgumentException(StringHelper.transform(""));
        }
        if (elevation < 0) {
            throw new IllegalArgumentException(StringHelper.transform(""));
        }
        // Both values are made even, then the radius is capped at the elevation. For example, 7
        // and 5 become 6 and 4, so the radius becomes 4 and shadowOffset becomes 6.
        radius = roundToEven(radius);
        elevation = roundToEven(elevation);
        if (radius > elevation) {
            if (!shadowSizeClamped) {
                shadowSizeClamped = true;
            }
            radius = elevation;
        }
        // Unchanged sizes return early, skipping the rebuild and the invalidation.
        if (cornerRadius == radius && shadowSize == elevation) {
            return;
        }
        cornerRadius = radius;
        shadowSize = elevation;
        // The width of the corner ring and of the edge strips.
        shadowOffset = Math.round(radius * 1.5f);
        dirtyBounds = true;
        invalidateSelf();
    }

    /** Creates components for {@link #drawShadow} */
    public final void buildComponents() {
        // Corner shadow: the ring between the inner bounds and the outer bounds grown by the offset
        float innerRadius = maxShadowSize;

        // The square is centred on the origin so each corner can be placed by translation. With
        // innerRadius 10 and offset 6, the inner square spans -10..10 and the outer -16..16.
        RectF innerBounds = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-shadowOffset, -shadowOffset);

        if (cornerPath == null) {
            cornerPath = new Path();
        } else {
            cornerPath.reset();
        }
        // The path runs out along the negative x axis, sweeps the outer arc from 180 to 270
        // degrees and comes back along the inner arc, closing a quarter ring in the upper-left
        // quadrant.
        cornerPath.setFillType(Path.FillType.EVEN_ODD);
        cornerPath.moveTo(-innerRadius, 0);
        cornerPath.rLineTo(-shadowOffset, 0);
        cornerPath.arcTo(outerBounds, 180f, 90f, false);
        cornerPath.arcTo(innerBounds, 270f, -90f, false);
        cornerPath.close();

        // Equals innerRadius + shadowOffset. The first colour starts at the inner edge (10/16 =
        // 0.625) and the middle stop sits halfway to the rim (0.8125).
        float shadowRadius = -outerBounds.top;
        // RadialGradient needs a positive radius, so with no ring the corner shader stays as
        // before.
        if (shadowRadius > 0) {
            float startRatio = innerRadius / shadowRadius;

            Paint paint = cornerShadowPaint;
            int[] colors = {0, shadowStartColor, shadowMiddleColor, shadowEndColor};
            float[] stops = {0f, startRatio, startRatio + ((1f - startRatio) / 2f), 1f};
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            paint.setShader(new RadialGradient(0, 0, shadowRadius, colors, stops, mode));
        }

        // Edge shadow
        Paint paint = edgeShadowPaint;
        // The edge gradient runs outward over the same span as the ring, without the ring's
        // transparent centre stop, so the strips meet the corners in colour.
        float startY = -innerRadius;
        float endY = outerBounds.top;
        int[] colors = {shadowStartColor, shadowMiddleColor, shadowEndColor};
        float[] stops = {0f, 0.5f, 1};
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(0, startY, 0, endY, colors, stops, mode));
        edgeShadowPaint.setAntiAlias(false);
    }

    public final void drawShadow(Canvas canvas) {
        final float edgeShadowTop = -maxShadowSize - shadowOffset;
        final float inset = maxShadowSize;
        // Edge strips are drawn only when the content is longer than the two corner insets
        // together.
        final boolean drawHorizontalEdges = contentBounds.width() - 2 * inset > 0;
        final boolean drawVerticalEdges = contentBounds.height() - 2 * inset > 0;

        // scale is 1 for any nonzero inset. With inset 10 and cornerRadius 4, scaleX = 10/12 ≈
        // 0.83 and scaleY = 10/13 ≈ 0.77, which pulls the corners inward.
        float scaleX = inset / (cornerRadius - .5f * cornerRadius + inset);
        float scaleY = inset / (cornerRadius - .25f * cornerRadius + inset);
        float scale = inset / (cornerRadius - 1f * cornerRadius + inset);
        // top left
        int saved = canvas.save();
        // Each corner is translated to its inset centre, scaled and rotated so the ring's
        // upper-left quadrant faces that corner. save and restoreToCount keep each transform
        // local.
        canvas.translate(contentBounds.left + inset, contentBounds.top + inset);
        canvas.scale(scaleX, scaleY);
        canvas.drawPath(cornerPath, cornerShadowPaint);
        if (drawHorizontalEdges) {
            // Undoes the horizontal scale so the strip spans exactly the content width minus both
            // insets.
            canvas.scale(1f / scaleX, 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.width() - 2 * inset, -maxShadowSize, edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // RB
        saved = canvas.save();
        canvas.translate(contentBounds.right - inset, contentBounds.bottom - inset);
        canvas.scale(scaleX, scale);
        canvas.rotate(180f);
        canvas.drawPath(cornerPath, cornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1f / scaleX, 1f);
            // This strip ends at -maxShadowSize + shadowOffset, so it is twice shadowOffset tall
            // where the others are shadowOffset tall.
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.width() - 2 * inset, -maxShadowSize + shadowOffset, edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // LB
        saved = canvas.save();
        canvas.translate(contentBounds.left + inset, contentBounds.bottom - inset);
        canvas.scale(scaleX, scale);
        // After the 270-degree turn the local x axis points up, so the strip length uses the
        // height.
        canvas.rotate(270f);
        canvas.drawPath(cornerPath, cornerShadowPaint);
        if (drawVerticalEdges) {
            // Applied after rotation, this rescales along the rotated x axis, that is the vertical
            // edge.
            canvas.scale(1f / scale, 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.height() - 2 * inset, -maxShadowSize, edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // RT
        saved = canvas.save();
        canvas.translate(contentBounds.right - inset, contentBounds.top + inset);
        canvas.scale(scaleX, scaleY);
        canvas.rotate(90f);
        canvas.drawPath(cornerPath, cornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.scale(1f / scaleY, 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.height() - 2 * inset, -maxShadowSize, edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
    }

    public final void updateBounds(Rect bounds) {
        // Matches getPadding's factors. With bounds 0,0,100,60 and shadowSize 4, the content
        // bounds are 4,6,96,54.
        float verticalOffset = shadowSize * 1.5f;
        contentBounds.set(
                bounds.left + shadowSize,
                bounds.top + verticalOffset,
                bounds.right - shadowSize,
                bounds.bottom - verticalOffset);
        // The casts truncate toward zero, so fractional edges are cut rather than rounded.
        getWrappedDrawable().setBounds(
                (int) contentBounds.left,
                (int) contentBounds.top,
                (int) contentBounds.right,
                (int) contentBounds.bottom);
        // The ring and shaders depend on maxShadowSize and shadowOffset, so any offset change from
        // setSizes is picked up here.
        buildComponents();
    }
}
