/*
 * Spaces items in a RecyclerView grid. Each item's left and right insets are split by its column
 * so all columns keep equal width; only the first row gets top spacing, and every item gets bottom
 * spacing.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Companion extends RecyclerView.ItemDecoration {

    public final int instance;
    public final int spacing;
    public final boolean includeEdge;

    public Companion(int spanCount, int spacing, boolean includeEdge) {
        this.instance = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % instance;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, this gives left/right insets of 30/10, 20/20 and
            // 10/30 for columns 0 to 2.
            outRect.left  = spacing - column * spacing / instance;
            outRect.right = (column + 1) * spacing / instance;
        } else {
            outRect.left  = column * spacing / instance;
            outRect.right = spacing - (column + 1) * spacing / instance;
        }

        if (position < instance) {
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
