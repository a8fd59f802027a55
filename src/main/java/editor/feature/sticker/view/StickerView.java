/*
 * Keeps one bitmap placed by a single Matrix that the touch handler edits: a one-finger drag posts
 * translations, and a two-finger pinch posts scale and rotation about the fingers' midpoint.
 * Drawing, the delete-corner test and the body hit test all read that same matrix. The body test
 * maps the touch back through the matrix's inverse. A new bitmap resets the matrix and is centred
 * once layout has given the view a size.
 */
package editor.feature.sticker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over a photo. Drag moves it, a two-finger pinch scales and turns it. In edit mode a
 * frame is drawn with a delete corner (top left); tapping the corner reports ACTION_DELETE, touching
 * the sticker reports ACTION_EDIT.
 */
public class StickerView extends View {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_EDIT = 2;

    /**
     * Receives the sticker id, the action and the sticker.
     */
    public interface OnStickerListener {
        void onSticker(int id, int action, StickerView view);
    }

    private final int stickerId;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the delete circle in pixels, 10 dp; touches count as hitting it within 1.5 times
     * this.
     */
    private final float cornerRadius;
    private Bitmap bitmap;
    private boolean editMode;
    private OnStickerListener listener;

    private float lastX;
    private float lastY;
    /**
     * Finger distance and angle at the previous pinch step, so each move applies only the change
     * since then.
     */
    private float lastSpan;
    private float lastAngle;
    /**
     * True from the second finger's arrival until the gesture ends; it decides whether moves pinch
     * or drag.
     */
    private boolean pinching;

    public StickerView(Context context, int id) {
        super(context);
        this.stickerId = id;
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 10f * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        cornerPaint.setColor(Color.RED);
    }

    public final int getStickerId() {
        return stickerId;
    }

    /**
     * Sets the picture and centres it in the view once the view has a size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Reset so the previous picture's position, scale and turn do not carry over.
        matrix.reset();
        // Posted because before layout getWidth() is 0 and centre() would do nothing.
        post(this::centre);
        invalidate();
    }

    public void setStickEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    private void centre() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // For a 400x300 view and a 200x100 bitmap this gives dx 100 and dy 100.
        float dx = (getWidth() - bitmap.getWidth()) / 2f;
        float dy = (getHeight() - bitmap.getHeight()) / 2f;
        matrix.setTranslate(dx, dy);
        invalidate();
    }

    private float[] corners() {
        // Bitmap corners in the order top-left, top-right, bottom-right, bottom-left, mapped to
        // view coordinates so they follow any scale and rotation.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (editMode) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], framePaint);
            }
            canvas.drawCircle(p[0], p[1], cornerRadius, cornerPaint);
        }
    }

    private boolean hitsSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Inversion fails when a pinch has scaled the sticker to zero size; such a sticker can no
        // longer be hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(pt[0], pt[1]);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                if (editMode) {
                    float[] p = corners();
                    // At density 2 the circle has a 20 px radius, and taps within 30 px of its
                    // centre delete.
                    if (Math.hypot(x - p[0], y - p[1]) <= cornerRadius * 1.5f) {
                        notify(ACTION_DELETE);
                        return true;
                    }
                }
                if (!hitsSticker(x, y)) {
                    // Lets the touch reach stickers below this one.
                    return false;
                }
                notify(ACTION_EDIT);
                lastX = x;
                lastY = y;
                pinching = false;
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of exactly the second finger starts a pinch; a third finger
                // changes nothing.
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                    pinching = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    // Skips scaling when the last span was 0, which would divide by zero.
                    if (lastSpan > 0f) {
                        // Fingers moving from 100 px apart to 150 px apart scale the sticker by
                        // 1.5 about their midpoint.
                        matrix.postScale(span / lastSpan, span / lastSpan, cx, cy);
                    }
                    // When atan2 crosses from 180 to -180 degrees the step is near 360, which
                    // lands at nearly the same orientation.
                    matrix.postRotate(angle - lastAngle, cx, cy);
                    lastSpan = span;
                    lastAngle = angle;
                } else if (!pinching) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting one of several fingers keeps pinching set; only the last finger up or a
                // cancel clears it.
                if (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
                    pinching = false;
                }
                return true;
            default:
                return true;
        }
    }

    private void notify(int action) {
        if (listener != null) {
            listener.onSticker(stickerId, action, this);
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
