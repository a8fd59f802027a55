/*
 * Lazy initializer that returns a new LinearLayout.LayoutParams filling its parent in both
 * directions. INSTANCE is a shared stateless object handed to LazyKt.lazy, so no new allocation is
 * needed per use.
 */
package app.core.ui.overlay;

import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MatchParentLayoutParams extends Lambda<LinearLayout.LayoutParams>
        implements Function0<LinearLayout.LayoutParams> {
    public static final MatchParentLayoutParams INSTANCE = new MatchParentLayoutParams();

    public MatchParentLayoutParams() {
        super(0);
    }

    @Override
    @NotNull
    public final LinearLayout.LayoutParams invoke() {
        // -1 is LayoutParams.MATCH_PARENT, used for both width and height.
        return new LinearLayout.LayoutParams(-1, -1);
    }
}
