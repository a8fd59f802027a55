/*
 * Single-method callback, so a lambda can implement it.
 */
package app.widget.list.theme;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface AnalyticsTracker {
    /**
     * All object arguments, including the RecyclerView, are marked non-null.
     */
    void onItemSelected(@NonNull RecyclerView recyclerView, @NonNull ActivityLauncher fragmentManager, int position, @NonNull Resources.Theme viewType);
}
