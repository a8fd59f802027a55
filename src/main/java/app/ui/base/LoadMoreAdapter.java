/*
 * Adds one footer row after all data items that displays the current LoadState. The footer takes
 * the last position and a reserved view type, Integer.MAX_VALUE. Its holder is built from the
 * loading_footer layout, receives this adapter, and is bound from status rather than from items.
 * Attaching to a RecyclerView registers a LoadMoreScrollListener on this adapter, and setStatus
 * redraws only the footer row when the state changes. The paging, retry and top and bottom
 * callbacks are only stored here and are exposed through getters for other classes to read.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T> {
    public Function0<Unit> topAdCallback;
    /**
     * This class never tests the flag itself, so any effect comes from code that calls
     * isLoadMoreEnabled.
     */
    public boolean loadMoreEnabled;
    public Function0<Unit> bottomAdCallback;

    public Function0<Unit> loadMoreCallback;
    public Function0<Unit> retryCallback;

    /**
     * State drawn by the footer; it starts at NONE and should be changed through setStatus so the
     * footer is redrawn.
     */
    public LoadState status = LoadState.NONE;

    public LoadMoreAdapter() {
        // The result is unused
        getItems().isEmpty();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // One extra slot for the footer, even with no items, so an empty list yields a count of 1
        // and shows only the footer.
        count += 1;
        return count;
    }

    @Override
    public int getItemViewType(final int position) {
        // The last position is the footer: with 3 items the count is 4, so position 3 gets
        // MAX_VALUE and positions 0-2 get type 1, which means every data row reaches subclasses
        // with viewType 1.
        return position == getItemCount() - 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new scroll listener is added on every attach and is not removed in this class.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Footer rows skip the base class click wiring and bindItem, so bindItem only ever sees
        // data positions.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindState(status);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder holder;
        if (viewType == Integer.MAX_VALUE) {
            // View is footer
            View loader = getInflater(parent.getContext()).inflate(R.layout.loading_footer, parent, false);
            // getRecyclerView is null before attachment, and in that case the footer keeps the
            // layout params it was inflated with.
            RecyclerView.LayoutManager lm = getRecyclerView() == null ? null : getRecyclerView().getLayoutManager();
            if (lm instanceof StaggeredGridLayoutManager || lm instanceof GridLayoutManager) {
                // Full-span staggered-grid params are applied for either grid layout manager; for
                // any other manager the inflated params remain.
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                loader.setLayoutParams(lp);
            }
            holder = new FooterViewHolder(loader, this);
        } else {
            // Data rows go through the base class, which delegates to onCreateItemViewHolder.
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Enables or disables loading more.
     */
    public final void setLoadMoreEnabled(final boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Sets the top callback.
     */
    public final void setTopAdCallback(final Function0<Unit> callback) {
        topAdCallback = callback;
    }

    /**
     * Sets the bottom callback.
     */
    public final void setBottomAdCallback(final Function0<Unit> callback) {
        bottomAdCallback = callback;
    }

    /**
     * Returns whether loading more is enabled.
     */
    public final boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public final LoadState getStatus() {
        return status;
    }

    public final void setStatus(LoadState newStatus) {
        final LoadState status = this.status;
        // An unchanged status does nothing, so there is no redundant footer rebind.
        if (status != newStatus) {
            this.status = newStatus;
            // The footer always sits at getItemCount() - 1, which equals the data size.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void updateItems(List<? extends T> newItems, boolean isLoadMore) {
        // start is read before the items are replaced, so it equals the old data size; for
        // example, 10 old items give start 10, the footer position at that moment.
        int start = getItemCount() - 1;
        // Copied first so that passing getItems() itself is not emptied by clear.
        final List<T> copy = new ArrayList<>(newItems);
        getItems().clear();
        getItems().addAll(copy);
        if (isLoadMore) {
            // This notifies a change of newItems.size() positions from the old size; for example,
            // start 10 and 25 new items covers positions 10-34. The else branch refreshes every
            // row.
            notifyItemRangeChanged(start, newItems.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the callback run when the list is scrolled near its end and the next page should load.
     */
    public final void setOnLoadMoreListener(final Function0<Unit> callback) {
        loadMoreCallback = callback;
    }

    /**
     * Sets the callback run when the footer's network error message is tapped.
     */
    public final void setOnRetryListener(final Function0<Unit> callback) {
        retryCallback = callback;
    }

    public final Function0<Unit> getLoadMoreCallback() {
        return loadMoreCallback;
    }

    public final Function0<Unit> getRetryCallback() {
        return retryCallback;
    }

    public final Function0<Unit> getBottomAdCallback() {
        return bottomAdCallback;
    }

    public final Function0<Unit> getTopAdCallback() {
        return topAdCallback;
    }
}
