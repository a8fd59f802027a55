/*
 * Single-method callback; only the theme is marked non-null, the view is not.
 */
package app.widget.list.theme;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

public interface Companion {
    void onItemAttached(View view, int position, @NonNull Resources.Theme viewType);
}
