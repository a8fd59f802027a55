/*
 * Draws guide lines across the full view width and height with one paint, about one density-pixel
 * thick and translucent white unless setGridColor changes it. The grid mode picks the pattern in
 * onDraw, and each setter triggers a redraw.
 */
package feature.camera.widget.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.editor.option.GridMode;

/**
 * Composition guide drawn over the camera preview: none, 3x3, 4x4 or golden-ratio (phi) lines.
 */
public final class GridLinesLayout extends View {
    /**
     * Golden ratio, rounded to six decimals.
     */
    private static final float PHI = 1.618034f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridMode gridMode = GridMode.OFF;

    public GridLinesLayout(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        setWillNotDraw(false);
    }

    public GridMode getGridMode() {
        return gridMode;
    }

    public void setGridMode(GridMode gridMode) {
        // Null falls back to OFF, so the switch in onDraw never receives null.
        this.gridMode = gridMode == null ? GridMode.OFF : gridMode;
        invalidate();
    }

    public int getGridColor() {
        return paint.getColor();
    }

    public void setGridColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        switch (gridMode) {
            case DRAW_3X3:
                drawEven(canvas, w, h, 3);
                break;
            case DRAW_4X4:
                drawEven(canvas, w, h, 4);
                break;
            case DRAW_PHI: {
                // Lines at 1/(1+phi) and phi/(1+phi) of each side.
                float a = 1f / (1f + PHI);
                // With phi 1.618034, a is about 0.382 and b about 0.618, so a 1000 px wide view
                // gets vertical lines near 382 and 618.
                float b = PHI / (1f + PHI);
                canvas.drawLine(w * a, 0, w * a, h, paint);
                canvas.drawLine(w * b, 0, w * b, h, paint);
                canvas.drawLine(0, h * a, w, h * a, paint);
                canvas.drawLine(0, h * b, w, h * b, paint);
                break;
            }
            // OFF, and any mode not listed above, draws nothing.
            default:
                break;
        }
    }

    /**
     * Draws cells - 1 lines each way at even spacing; cells 3 on a 900x600 view puts vertical
     * lines at 300 and 600 and horizontal ones at 200 and 400.
     */
    private void drawEven(Canvas canvas, float w, float h, int cells) {
        for (int i = 1; i < cells; i++) {
            float x = w * i / cells;
            float y = h * i / cells;
            canvas.drawLine(x, 0, x, h, paint);
            canvas.drawLine(0, y, w, y, paint);
        }
    }
}
