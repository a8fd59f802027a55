/*
 * Adds nothing to TextSwitcher; its two constructors cover creation in code and inflation from a
 * layout with attributes.
 */
package painter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

/**
 * TextSwitcher whose texts are cycled by app.ui.carousel.AdContainer.
 */
public class CarouselTextSwitcher extends TextSwitcher {

    public CarouselTextSwitcher(Context context) {
        super(context);
    }

    public CarouselTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
