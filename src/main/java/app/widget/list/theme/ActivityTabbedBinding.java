/*
 * Single-method callback, so a lambda can implement it.
 */
package app.widget.list.theme;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

public interface ActivityTabbedBinding {
    /**
     * The map may be null, so implementations must check it before reading it.
     */
    void onTabSelected(@NonNull ActivityLauncher fragmentManager, int position, @NonNull Resources.Theme viewType, @Nullable SimpleArrayMap<String, Integer> fragments);
}
