package painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ai.lib.indicator.options.IndicatorOptions;

/**
 * Page indicator of the emoji pages: one slider per page, the current one drawn wider with the
 * checked drawable.
 */
public class Indicator extends View {
    private IndicatorOptions options = new IndicatorOptions();
    private Drawable normal;
    private Drawable checked;
    private int currentPosition;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    public IndicatorOptions getMIndicatorOptions() {
        return options;
    }

    public void setSliderGap(float gap) {
        options.setSliderGap(gap);
    }

    public void setSliderDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        int h = Math.round(options.sliderHeight);
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean current = i == currentPosition;
            Drawable d = current ? checked : normal;
            float w = current ? options.checkedSliderWidth : options.normalSliderWidth;
            if (d != null) {
                d.setBounds(Math.round(x), 0, Math.round(x + w), h);
                d.draw(canvas);
            }
            x += w + options.sliderGap;
        }
    }
}
