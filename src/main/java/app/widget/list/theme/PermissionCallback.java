/*
 * Single-method predicate over a position and theme, usable as a lambda.
 */
package app.widget.list.theme;

import android.content.res.Resources;

import androidx.annotation.NonNull;

public interface PermissionCallback {
    boolean isEnabled(int position, @NonNull Resources.Theme viewType);
}
