/*
 * Splits the view height into equal slices, one per index label, drawing each label centred in its
 * slice and mapping touches back to a slice. Touches go through setCurrentIndex, so the highlight
 * follows the finger. The listener hears only when the slice changes.
 */
package org.n.share.sms.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The contact list's index bar: the index letters from top to bottom, the current one in the text colour;
 * touching a letter reports its index.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    /**
     * -1 means no label is highlighted.
     */
    private int currentIndex = -1;
    private int textColor = Color.DKGRAY;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 12 sp text follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... items) {
        indexItems = items;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexItems.length == 0) return;
        float itemHeight = (float) getHeight() / indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? textColor : Color.GRAY);
            // The baseline sits three quarters down the slice; with 26 labels on a 260 px bar,
            // slices are 10 px and the first baseline is at 7.5.
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0 || getHeight() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With 26 labels on a 260 px bar, y 135 gives 13.5, truncated to 13.
            int index = (int) (event.getY() / getHeight() * indexItems.length);
            // Clamps to the first or last label when the finger moves above or below the bar.
            index = Math.max(0, Math.min(indexItems.length - 1, index));
            if (index != currentIndex) {
                setCurrentIndex(index);
                if (listener != null) listener.onSelectIndexItem(index);
            }
        }
        // Claims every event so moves keep arriving after the down.
        return true;
    }
}
