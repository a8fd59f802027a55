/*
 * Installs click listeners that delay each click and cancel one still pending, so only the last
 * click in a burst runs the block. One DebounceAction per view is kept in a view tag and reused
 * across clicks.
 */
package app.ui.button.debounce;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.button.R;

public final class DebounceClicks {
    // Bit 0 of mask selects the default delay of 200 ms.
    public static void onDebounceClickDefault(View view, long delay, Function1 block, int mask, Object marker) {
        long actualDelay;
        if ((mask & 1) != 0) {
            actualDelay = 200;
        } else {
            actualDelay = delay;
        }
       onDebounceClick(view, actualDelay, block);
    }

    public static final View.OnClickListener createDebounceClickListener(final long delay, final Function1<? super View, Unit> block) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DebounceAction debounceAction;
                // A tag of any other type under this key counts as absent and is overwritten.
                Object tag = view.getTag(R.id.qmui_click_debounce_action);
                if (!(tag instanceof DebounceAction)) {
                    tag = null;
                }
                DebounceAction existing = (DebounceAction) tag;
                if (existing == null) {
                    debounceAction = new DebounceAction(view, block);
                    view.setTag(R.id.qmui_click_debounce_action, debounceAction);
                } else {
                    // Reusing the same runnable lets removeCallbacks cancel the earlier post; the
                    // newest block replaces the old one.
                    existing.setBlock(block);
                    debounceAction = existing;
                }
                // Example: clicks at 0 ms and 150 ms with a 200 ms delay run the block once, at
                // 350 ms.
                view.removeCallbacks(debounceAction);
                view.postDelayed(debounceAction, delay);
            }
        };
    }

    public static final void onDebounceClick(View view, long delay, Function1<? super View, Unit> block) {
        view.setOnClickListener(createDebounceClickListener(delay, block));
    }
}
