/*
 * Fixed in indeterminate mode from construction; show and hide switch between VISIBLE and GONE, so
 * a hidden bar takes no layout space.
 */
package painter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Round, indeterminate progress indicator shown while a list loads.
 */
public final class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }
}
