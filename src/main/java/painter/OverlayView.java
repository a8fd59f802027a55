package painter;

import android.content.Context;
import android.util.AttributeSet;

/** The page indicator of the emoji pages (CameraContentBinding's overlay). */
public class OverlayView extends Indicator {
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
