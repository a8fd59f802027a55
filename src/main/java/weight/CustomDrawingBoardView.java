/*
 * Keeps a mutable ARGB copy of the picture that strokes are painted into, plus two matrices
 * between view and picture coordinates. toView fits the picture, centred, for drawing, and
 * toBitmap maps touches back into the picture. Each touch is mapped first. A down stamps once, a
 * move fills the gap from the last point with evenly spaced stamps, and any other action ends the
 * stroke. applyEnhancement loads the pen settings into stampPaint, and the eraser shader needs
 * setBackgroundBitmap to have run first.
 */
package weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.graffiti.paint.pen.PenType;

/**
 * Drawing board over a background picture. Finger strokes stamp the pen image along the path:
 * the water pen tints it with the pen colour, the eraser stamps the background back in.
 * getDrawBitmap() gives the picture with the strokes at the picture's own size.
 */
public class CustomDrawingBoardView extends View {
    /**
     * Shared by every stamp. applyEnhancement gives it either a tint filter or the background
     * shader, never both.
     */
    private final Paint stampPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * toBitmap is kept as the inverse of toView. Both stay identity until a picture and a non-zero
     * view size are known.
     */
    private final Matrix toBitmap = new Matrix();
    private final Matrix toView = new Matrix();
    private Bitmap background;
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private PenType penType = PenType.PEN_WATER;
    private Bitmap pen;
    private int penColor;
    /**
     * NaN means there is no previous point, so the next move stamps once instead of joining a line
     * from an old position.
     */
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;

    public CustomDrawingBoardView(Context context) {
        this(context, null);
    }

    public CustomDrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a new drawing on a copy of the picture.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        background = bitmap;
        // Strokes go into this mutable ARGB_8888 copy. The original stays as it was, so the eraser
        // can copy its pixels back.
        drawing = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = new Canvas(drawing);
        // The fit depends on the picture size, so it is recomputed here as well as on resize.
        updateMatrix();
        invalidate();
    }

    /**
     * Chooses the pen for the next strokes: its kind, its stamp image and its colour.
     */
    public void applyEnhancement(PenType type, Bitmap pen, int color) {
        this.penType = type;
        this.pen = pen;
        this.penColor = color;
        // Without a background the eraser falls back to the tinted-pen branch, as stamp() does.
        if (type == PenType.PEN_ERASER && background != null) {
            stampPaint.setColorFilter(null);
            // The shader works in the drawing canvas's coordinates, which are the picture's. A
            // rectangle filled with it therefore restores exactly the background pixels beneath
            // it.
            stampPaint.setShader(new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            stampPaint.setShader(null);
            // SRC_IN keeps the pen image's alpha and replaces its colour, so each stamp has the
            // pen's shape, filled with color.
            stampPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Returns the live drawing bitmap, so strokes drawn later still change it.
     */
    public Bitmap getDrawBitmap() {
        return drawing;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Skipped until both a picture and a laid-out size exist; the matrices then keep their
        // previous values.
        if (drawing == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER scales evenly to fit and then centres. A 1000x500 picture in a 500x500 view
        // scales by 0.5 and sits 125 px down, so a touch at (250, 250) maps to (500, 250).
        toView.setRectToRect(new RectF(0, 0, drawing.getWidth(), drawing.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Touches go through the inverse, so it must be refreshed whenever toView changes.
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing != null) {
            canvas.drawBitmap(drawing, toView, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches fall through until both a picture and a pen are set; after that every event is
        // consumed.
        if (drawing == null || pen == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // From here on, positions are picture pixels, so pen size and stamp spacing are in picture
        // scale, not screen scale.
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stamp(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                strokeTo(point[0], point[1]);
                break;
            // Up, cancel and every other action end the stroke. Clearing the last point keeps the
            // next move from joining to it, and nothing is redrawn.
            default:
                lastX = Float.NaN;
                lastY = Float.NaN;
                return true;
        }
        // The mapped point becomes the start of the next segment.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    private void strokeTo(float x, float y) {
        if (Float.isNaN(lastX)) {
            stamp(x, y);
            return;
        }
        // Stamps are spaced a quarter of the pen's shorter side apart, at least 1 px. A 40x20 pen
        // steps 5 px, so a 23 px move gives 4 stamps, 5.75 px apart.
        float step = Math.max(1f, Math.min(pen.getWidth(), pen.getHeight()) / 4f);
        float distance = (float) Math.hypot(x - lastX, y - lastY);
        // At least one stamp, at the end point, so short moves still draw. i starts at 1 because
        // the start point was already stamped by the previous event.
        int count = Math.max(1, (int) (distance / step));
        for (int i = 1; i <= count; i++) {
            stamp(lastX + (x - lastX) * i / count, lastY + (y - lastY) * i / count);
        }
    }

    private void stamp(float x, float y) {
        // Centres the pen image on the point.
        float left = x - pen.getWidth() / 2f;
        float top = y - pen.getHeight() / 2f;
        if (penType == PenType.PEN_ERASER && background != null) {
            // The eraser fills a pen-sized rectangle, so it restores a rectangular patch, not the
            // pen's shape.
            drawingCanvas.drawRect(left, top, left + pen.getWidth(), top + pen.getHeight(), stampPaint);
        } else {
            drawingCanvas.drawBitmap(pen, left, top, stampPaint);
        }
    }
}
