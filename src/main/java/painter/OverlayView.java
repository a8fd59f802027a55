package painter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Transparent layer over the camera preview; it draws nothing itself and lets touches pass. */
public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
