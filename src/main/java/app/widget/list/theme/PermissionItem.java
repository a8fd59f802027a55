/*
 * Single-method click callback, usable as a lambda; all object arguments are marked non-null.
 */
package app.widget.list.theme;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

public interface PermissionItem {
    void onItemClick(@NonNull View view, @NonNull ActivityLauncher recyclerView, int position, @NonNull Resources.Theme viewType);
}
