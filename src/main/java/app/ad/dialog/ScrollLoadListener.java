/*
 * Fires a load-more callback when a RecyclerView stops scrolling near its end. onScrolled records
 * the last completely visible position for linear, grid and staggered layouts;
 * onScrollStateChanged reads it when scrolling goes idle and, if loadState allows, switches to
 * LOADING and invokes the callback. The caller must report each load's outcome through
 * setLoadState, since both the initial NONE state and LOADING block further loads.
 */
package app.ad.dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.base.LoadState;
import kotlin.jvm.functions.Function0;

public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public Function0<kotlin.Unit> loadMoreCallback;
    public int[] lastPositions;
    public int lastVisiblePosition;
    public boolean allowLoadWhenEmpty;
    public LoadState loadState = LoadState.NONE;

    public final void setLoadMoreCallback(Function0<kotlin.Unit> function0) {
        this.loadMoreCallback = function0;
    }

    public final void setAllowLoadWhenEmpty(boolean flag) {
        this.allowLoadWhenEmpty = flag;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleCount <= 1) {
            return;
        }

        // 停止滚动且已接近列表末尾时触发加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 2) {
            // Near the end means within the last two items: with 20 items, positions 18 and 19
            // qualify. Setting LOADING before the callback keeps repeated idle events from
            // starting a second load.
            if (loadState == LoadState.COMPLETE ||
                    loadState == LoadState.NET_ERROR ||
                    allowLoadWhenEmpty && loadState == LoadState.NO_DATA) {
                setLoadState(LoadState.LOADING);
                if (loadMoreCallback != null) {
                    loadMoreCallback.invoke();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Staggered layouts report one position per span; the array is sized from the span count
        // on first use, then reused, and its largest entry becomes the last visible position.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (lastPositions == null) {
                lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            }
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisiblePosition = findMaxPosition(lastPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            // Any other layout manager throws on the first scroll.
            throw new RuntimeException("Unsupported LayoutManager.");
        }
    }

    public final int findMaxPosition(int[] arr) {
        if (arr == null) {
            return 0;
        }

        // Linear scan for the largest value, e.g. [7, 9, 8] gives 9; a null array gives 0.
        int max = arr[0];

        int i = 1;
        int length = arr.length;
        while (i < length) {
            if (arr[i] > max) {
                max = arr[i];
            }

            i++;
        }

        return max;
    }

    public final void setLoadState(LoadState state) {
        if (loadState != state) {
            loadState = state;
        }

    }
}
