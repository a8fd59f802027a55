/*
 * Starts the next page load for a RecyclerView. onScrolled records the last completely visible
 * item position. When scrolling stops, onScrollStateChanged checks that this position is near the
 * end and that the adapter's state allows loading, then sets LOADING and runs the load-more
 * callback. lastVisiblePosition is the state the two callbacks share, so it needs at least one
 * onScrolled call before idle to mean anything. The adapter is held weakly.
 */
package app.ui.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final WeakReference<LoadMoreAdapter<?>> adapterRef;
    /**
     * Stays 0 until the first onScrolled call; it can be -1 (RecyclerView.NO_POSITION) when no
     * item is completely visible.
     */
    public int lastVisiblePosition;
    /**
     * Allocated once, sized to the span count seen on the first staggered scroll, then reused for
     * each call.
     */
    public int[] lastPositions;

    public LoadMoreScrollListener(LoadMoreAdapter<?> adapter) {
        this.adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // getChildCount counts attached child views, not adapter items, so itemCount > 1 needs
        // more than one row on screen.
        int itemCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        // Example: with totalCount 20, loading is considered once position 18 or 19 is completely
        // visible and the list has come to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 1 && this.lastVisiblePosition >= (totalCount - 2)) {
            LoadMoreAdapter<?> adapter = this.adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Loading starts only for COMPLETE or NET_ERROR, or for NO_DATA while loading more is
            // enabled. LOADING and NONE never start it, so a page that is already loading is not
            // requested twice.
            if ((adapter.getStatus() != LoadState.COMPLETE && adapter.getStatus() != LoadState.NET_ERROR) && (!adapter.isLoadMoreEnabled() || adapter.getStatus() != LoadState.NO_DATA)) ;
            else {
                // Status is set before the callback runs, so a callback that reports its result
                // synchronously overwrites LOADING rather than being overwritten by it.
                adapter.setStatus(LoadState.LOADING);
                Function0 callback = adapter.getLoadMoreCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A staggered grid reports one last position per span, and the largest is used.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (this.lastPositions == null) {
                this.lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            }
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(this.lastPositions);
            this.lastVisiblePosition = this.findMaxPosition(this.lastPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            this.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                // Any other layout manager throws from inside the scroll callback.
                throw new RuntimeException("Unsupported LayoutManager.");
            }
            this.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
    }

    /**
     * Returns 0 for null; an empty array would throw. Example: spans {5, 7, -1} give 7, where -1
     * marks a span with no completely visible item.
     */
    public final int findMaxPosition(int[] positions) {
        if (positions == null) {
            return 0;
        }
        int max = positions[0];
        int i;
        for (i = 1; i < positions.length; ++i) {
            if (positions[i] > max) {
                max = positions[i];
            }
        }
        return max;
    }
}
