/*
 * Lazy initializer that returns a new LinearLayout.LayoutParams sized to its content in both
 * directions. The loading overlay uses it to size its label, and INSTANCE is the shared stateless
 * object passed to LazyKt.lazy.
 */
package app.core.ui.overlay;

import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class WrapContentLayoutParams extends Lambda<LinearLayout.LayoutParams>
        implements Function0<LinearLayout.LayoutParams> {
    public static final WrapContentLayoutParams INSTANCE = new WrapContentLayoutParams();

    public WrapContentLayoutParams() {
        super(0);
    }

    @Override
    @NotNull
    public final LinearLayout.LayoutParams invoke() {
        // -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
        return new LinearLayout.LayoutParams(-2, -2);
    }
}
