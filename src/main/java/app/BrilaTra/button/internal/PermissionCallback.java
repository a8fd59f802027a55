/*
 * Click-handling contract; FadeAction implements it to fade the clicked view in.
 */
package app.BrilaTra.button.internal;

import android.view.View;

public interface PermissionCallback {
    void onClick(View view);

}
