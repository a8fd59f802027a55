/*
 * Receives a view's clicks and changes in its pressed state through separate calls.
 */
package app.ui.button.callback;

import android.view.View;

public interface ButtonCallback {
    void onClick(final View view);
    void onPressedChanged(final boolean pressed);
}
