/*
 * Holds the shape, stroke and clip state that a rounded or circular view delegates to, configured
 * from the RoundAngleAttrs XML attributes. init must run first: it reads the corner radii and
 * stroke settings and allocates the bounds, path, region and paint. onSizeChanged then records the
 * view size and rebuilds roundPath and clipRegion through updatePath. draw uses that path to paint
 * the stroke and then erase everything outside the shape with Porter-Duff modes, using a different
 * erase step on Android 9 and later. updateStrokeColor picks a color from the stroke
 * ColorStateList for the view's current state and hands it to views that implement
 * StrokeColorTarget.
 */
package app.widget.view.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

public class PermissionCallback {
    // 圆角路径
    public Path roundPath;
    // 圆角半径,顺序摆放为，top-left, top-right, bottom-right, bottom-left, 每个圆角都有rx,和ry，8个float值
    public float[] radii = new float[8];
    // 圆角背景分区
    public Region clipRegion;
    // 是否被裁剪成圆形
    public boolean roundAsCircle = false;
    // 描边的颜色状态
    public ColorStateList strokeColors;
    // 描边宽度
    public int strokeWidth;
    // 描边颜色
    public int strokeColor;
    // 是否裁剪背景
    public boolean clipBackground;
    // 控件的bounds
    public RectF bounds;

    public OnStateChangeListener stateChangeListener;

    /**
     * One Paint is reused for every draw step, so each step sets the xfermode, color and style it
     * needs before drawing.
     */
    public Paint paint;

    /**
     * Fallback for getColorForState when no state matches: the list's default color, or white when
     * no stroke_color attribute is given.
     */
    public int defaultStrokeColor;
    public boolean flag;

    /**
     * Bounds always start at (0,0) with the full view size; padding is applied only later, in
     * updatePath.
     */
    public void onSizeChanged(View view, int width, int height){
        bounds.set(0,0,width,height);
        updatePath(view);
    }

    public void draw(Canvas canvas) {
        //描边
        if (strokeWidth > 0) {
            // DST_OUT with a doubled width first clears a band strokeWidth wide on each side of
            // the path, so the stroke is not blended with the content beneath it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(roundPath, paint);

            // The width is still doubled here, and the clip below removes the half outside
            // roundPath: a strokeWidth of 4 draws an 8px line, of which 4px stay visible inside
            // the shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(roundPath, paint);
        }
        //裁剪圆角以外的区域
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Up to Android 8.1 the fill keeps only the pixels inside roundPath (DST_IN). Later
        // versions instead erase the bounds rectangle minus roundPath with DST_OUT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(roundPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path backPath=new Path();
            backPath.addRect(0,0,(int) bounds.width(),(int)bounds.height(),Path.Direction.CW);
            backPath.op(roundPath,Path.Op.DIFFERENCE);
            canvas.drawPath(backPath,paint);
        }
    }

    public void updatePath(View view) {
        // Width and height are the full view size taken from bounds, while pathRect is that area
        // inset by the view's padding.
        int width=(int) bounds.width();
        int height=(int) bounds.height();
        RectF pathRect=new RectF();//to construct PATH.
        pathRect.left=view.getPaddingLeft();
        pathRect.top=view.getPaddingTop();
        pathRect.right=width-view.getPaddingRight();
        pathRect.bottom=height-view.getPaddingBottom();
        roundPath.reset();
        if (roundAsCircle) {
            float radius;
            // The radius is half the shorter padded side. A 200x100 view without padding gets
            // radius 50 and a circle centered at (100, 50).
            if (pathRect.width() < pathRect.height()) {
                radius = pathRect.width() / 2;
            } else {
                radius = pathRect.height() / 2;
            }
            // The center uses the full view size rather than pathRect, so unequal padding on
            // opposite sides does not shift the circle.
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                roundPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                // These moveTo calls draw no segment; they only add the view's two opposite
                // corners as points on the path.
                roundPath.moveTo(0, 0);
                roundPath.moveTo(width, height);
            } else {
                // 9.0及以后，在addCircle之前先moveTo到圆顶部所在的高度。
                float startY = center.y - radius;
                // startY + radius equals center.y, so the circle stays centered on the view; only
                // the starting moveTo differs from the older branch.
                roundPath.moveTo(pathRect.left, startY);
                roundPath.addCircle(center.x, startY + radius, radius, Path.Direction.CW);
            }
        } else {
            roundPath.addRoundRect(pathRect, radii, Path.Direction.CW);
        }
        // clipRegion is roundPath limited to the padded rectangle, and it is rebuilt together with
        // the path on every size change.
        Region region_bg = new Region((int) pathRect.left, (int) pathRect.top,
                (int) pathRect.right, (int) pathRect.bottom);
        clipRegion.setPath(roundPath, region_bg);
    }

    /**
     * Does nothing unless the view implements StrokeColorTarget and strokeColors is present and
     * stateful. The chosen color goes to the view and does not change the strokeColor field that
     * draw uses.
     */
    public void updateStrokeColor(View view) {
        if (view instanceof StrokeColorTarget) {
            // Collects the android state attributes that currently apply to the view, in the
            // int-array form that getColorForState expects.
            ArrayList<Integer> viewStateSet = new ArrayList<>();
            if (view instanceof Checkable) {
                viewStateSet.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    viewStateSet.add(android.R.attr.state_checked);
                }
            }
            if (view.isEnabled()) {
                viewStateSet.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                viewStateSet.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                viewStateSet.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                viewStateSet.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                viewStateSet.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                viewStateSet.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                viewStateSet.add(android.R.attr.state_window_focused);
            }
            if (strokeColors != null && strokeColors.isStateful()) {
                int[] viewStateArray = new int[viewStateSet.size()];
                for (int i = 0; i < viewStateSet.size(); i++) {
                    viewStateArray[i] = viewStateSet.get(i);
                }
                int color = strokeColors.getColorForState(viewStateArray, defaultStrokeColor);
                ((StrokeColorTarget) view).setStrokeColor(color);
            }
        }
    }

    public void init(Context context, AttributeSet attrs){
        // The TypedArray is recycled only after every attribute has been read from it.
        TypedArray ta = context.obtainStyledAttributes(attrs, app.widget.R.styleable.RoundAngleAttrs);
        roundAsCircle = ta.getBoolean(app.widget.R.styleable.RoundAngleAttrs_round_as_circle, false);
        strokeColors = ta.getColorStateList(app.widget.R.styleable.RoundAngleAttrs_stroke_color);
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_stroke_width, 0);
        clipBackground = ta.getBoolean(app.widget.R.styleable.RoundAngleAttrs_clip_background, false);
        int round_corner = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_round_corner, 0);
        // Each corner falls back to round_corner when its own attribute is absent, so one value
        // rounds all four corners.
        int round_corner_top_left = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_round_corner_top_left, round_corner);
        int round_corner_top_right = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_round_corner_top_right, round_corner);
        int round_corner_bottom_left = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_round_corner_bottom_left, round_corner);
        int round_corner_bottom_right = ta.getDimensionPixelSize(app.widget.R.styleable.RoundAngleAttrs_round_corner_bottom_right, round_corner);
        ta.recycle();

        // addRoundRect reads radii as x/y pairs ordered top-left, top-right, bottom-right,
        // bottom-left, and each corner uses the same x and y. For example, round_corner 8 with
        // top_left 16 gives [16,16,8,8,8,8,8,8].
        radii[0] = round_corner_top_left;
        radii[1] = round_corner_top_left;

        radii[2] = round_corner_top_right;
        radii[3] = round_corner_top_right;

        radii[4] = round_corner_bottom_right;
        radii[5] = round_corner_bottom_right;

        radii[6] = round_corner_bottom_left;
        radii[7] = round_corner_bottom_left;

        // These objects are created only here, so onSizeChanged, updatePath and draw must not run
        // before init.
        bounds = new RectF();
        roundPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Callback that receives a view together with whether it is selected.
     */
    public interface OnStateChangeListener {
        void onStateChanged(View view, boolean isSelected);
    }
}
