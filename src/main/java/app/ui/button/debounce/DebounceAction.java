/*
 * Runnable that the debounce listener posts later to run a stored block on a view; the block can
 * be swapped before it runs.
 */
package app.ui.button.debounce;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebounceAction implements Runnable {
    public final View view;
    public Function1<? super View, Unit> block;

    public DebounceAction(View view, Function1<? super View, Unit> block) {
        this.view = view;
        this.block = block;
    }

    @Override
    public void run() {
        // Skips the block if the view left its window during the delay.
        if (this.view.isAttachedToWindow()) {
            this.block.invoke(this.view);
        }
    }

    public final void setBlock(Function1<? super View, Unit> block) {
        this.block = block;
    }
}
