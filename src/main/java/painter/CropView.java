/*
 * layoutFrame rebuilds the fitted image rectangle and the frame from scratch whenever the bitmap,
 * mode or view size changes, so any drag of the frame is lost then. One matrix fits the bitmap
 * centred in the view and also gives imageRect, the picture's area in view pixels, which bounds
 * the shading and the drags. getCroppedBitmap turns the frame back into bitmap pixels with one
 * scale factor.
 */
package painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop frame over it. Until a CropMode is set the
 * frame covers the whole picture; a mode gives the frame that aspect ratio, as large as fits and
 * centred, and the frame can then be dragged. getCroppedBitmap() cuts the framed part out of the
 * bitmap at its own size.
 */
public class CropView extends View {

    /** Aspect ratios of the crop frame, width to height. */
    public enum CropMode {
        RATIO_9_16(9, 16),
        RATIO_4_3(4, 3),
        RATIO_1_1(1, 1),
        RATIO_3_4(3, 4),
        RATIO_16_9(16, 9);

        public final int ratioX;
        public final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private CropMode mode;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        // Translucent black for the area outside the frame.
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutFrame();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        layoutFrame();
        invalidate();
    }

    /**
     * The framed part of the bitmap, or null when no bitmap is shown.
     */
    public Bitmap getCroppedBitmap() {
        // Before layout, or with a zero-sized image area, the bitmap itself comes back uncropped,
        // or null when none is set.
        if (bitmap == null || imageRect.width() <= 0f || imageRect.height() <= 0f) {
            return bitmap;
        }
        // One factor serves both axes because the CENTER fit scales evenly; a 1000x500 bitmap in a
        // 500x500 view fills 0,125 to 500,375, so the factor is 2.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // The clamps keep the region inside the bitmap and at least one pixel wide and high, which
        // createBitmap needs so as not to throw.
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        // Cleared first so an early return leaves both rectangles empty.
        imageRect.setEmpty();
        frame.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
        if (mode == null) {
            frame.set(imageRect);
            return;
        }
        float width = imageRect.width();
        // Tries the full image width first and falls back to the full height when too tall; for
        // that 500x250 image area and RATIO_1_1, height 500 is too tall, so the frame becomes
        // 250x250 from 125,125 to 375,375, which crops 500x500 at 250,0 of the bitmap.
        float height = width * mode.ratioY / mode.ratioX;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * mode.ratioX / mode.ratioY;
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        frame.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        // The four shade rectangles lie above, below, left and right of the frame, covering the
        // image but not the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Only a down inside the frame claims the gesture; otherwise no later events of it
                // arrive.
                return frame.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Limits each step so the frame stays inside imageRect; with the frame's right
                // edge at 375 and the image's at 500, dx is at most 125. With no mode the frame
                // fills the image and cannot move.
                dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
                dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
