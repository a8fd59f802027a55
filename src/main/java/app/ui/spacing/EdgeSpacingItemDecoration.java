package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration that provides spacing for grid layouts.
 * Only the very first item gets full 'spacing' on its left; the last column gets no spacing on its right.
 */
public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public EdgeSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be positive, since it is a divisor here and below.
        int column = position % spanCount;

        if (position == 0) {
            // First item: full spacing on left
            outRect.left = spacing - column * spacing / spanCount;
        } else {
            // With 3 columns and spacing 30, lefts are 0, 10, 20 and rights 20, 10, 0, so each
            // inner gap is 30. Only item 0 gets 30 on its left; later first-column items get 0.
            outRect.left = spacing * column / spanCount;
        }
        
        // For last column: right = spacing - spacing * spanCount / spanCount = 0
        // For first column: right = spacing - spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // Top inset only on the first row; bottom alone separates later rows.
        if (position < spanCount) {
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
