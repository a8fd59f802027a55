/*
 * Generic RecyclerView adapter that keeps items of type T in a public list and leaves holder
 * creation and binding to subclasses through onCreateItemViewHolder and bindItem. It routes item
 * clicks and long clicks to optional Kotlin function listeners. The RecyclerView is captured in
 * onAttachedToRecyclerView, and the click handlers read it at event time to turn the tapped view
 * into an adapter position, so clicks before attachment are ignored.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    // Backing list whose size is the item count; because the field is final, updateItems replaces
    // its contents in place rather than swapping the reference.
    public final ArrayList<T> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    // Receives the clicked view and its adapter position, which can be RecyclerView.NO_POSITION
    // (-1) if the view is no longer bound to an item.
    public Function2<? super View, ? super Integer, Unit> clickListener;
    // Its Boolean result decides whether the long click is consumed; a null result counts as
    // false.
    public Function2<? super View, ? super Integer, Boolean> longClickListener;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(final View itemView) {
            super(itemView);
        }
    }

    // Returns null instead of throwing for any index outside 0..size-1, such as -1, or size itself
    // (3 for a three-item list).
    public T getData(int index) {
        boolean validRange = false;
        if (index >= 0 && index < items.size()) {
            validRange = true;
        }
        if (validRange) {
            return items.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so the click handlers and subclasses can map views to positions and reach the
        // layout manager.
        this.recyclerView = recyclerView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    @NonNull
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Returns a cached LayoutInflater, creating it from the context on first use.
     */
    public final LayoutInflater getInflater(final Context context) {
        // Only the first context is used; later calls return the cached inflater and ignore their
        // argument.
        return inflater != null ? inflater : (inflater = LayoutInflater.from(context));
    }

    public abstract BaseRecyclerAdapter.BaseViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        final View itemView = holder.itemView;
        // The listeners are replaced on every bind of a recycled view, and the position is looked
        // up at click time rather than captured, so it stays correct after items move.
        itemView.setOnClickListener(v -> {
            final RecyclerView rv = recyclerView;
            // A click reaches the listener only when ClickThrottle.isFastClick returns true.
            if (!app.ad.dialog.ClickThrottle.isFastClick()) {
                return;
            }
            // With no attached RecyclerView no position can be computed, so the click is dropped.
            if (rv == null) return;
            if (clickListener != null) {
                clickListener.invoke(v, rv.getChildAdapterPosition(v));
            }
        });
        itemView.setOnLongClickListener(v -> {
            final RecyclerView rv = recyclerView;
            if (rv == null) return false;
            boolean consumeEvent = false;
            if (longClickListener != null) {
                Boolean b = longClickListener.invoke(v, rv.getChildAdapterPosition(v));
                consumeEvent = b == null ? false : b;
            }
            return consumeEvent;
        });
        // Subclass binding runs after the listeners are set, so a subclass can replace them for a
        // given row.
        bindItem(holder, position);
    }

    /**
     * Sets the listener called when an item view has been clicked.
     */
    public final void setItemClickListener(final Function2<? super View, ? super Integer, Unit> listener) {
        this.clickListener = listener;
    }

    /**
     * Called when view is ready to bind the item model.
     * <p>
     * Use position argument to get an item from the list.
     */
    public abstract void bindItem(final BaseRecyclerAdapter.BaseViewHolder holder, int position);

    public final ArrayList<T> getItems() {
        return items;
    }

    public void updateItems(List<? extends T> newItems) {
        // The copy is taken before clearing so that passing getItems() itself still works; without
        // it, clear would also empty the source.
        final List<T> copy = new ArrayList<>(newItems);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

}
