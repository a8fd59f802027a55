/*
 * Puts an inflated progress-bar layout inside a clickable FrameLayout; show and hide switch it
 * between VISIBLE and GONE. Because it is clickable, it consumes taps on whatever it covers while
 * visible.
 */
package painter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ai.res.generated.ResLayout;

public final class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ResLayout.layout_loading_white_progressbar, this);
        setClickable(true);
    }

    public final void show() {
        // Showing also resets the view's tag to null.
        setTag(null);
        setVisibility(VISIBLE);
    }

    public final void hide() {
        setVisibility(GONE);
    }

    // Bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 from the two-argument constructor keeps attrs and passes 0 as
        // defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

}
