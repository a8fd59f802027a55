/*
 * Base RecyclerView adapter that keeps its rows in one mutable list of arbitrary objects, whose
 * size is the item count; subclasses supply binding and a replacement method that notifies of
 * changes.
 */
package app.ui.model;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<Object> getItems() {
        return items;
    }

    /**
     * Copies into the existing list instance without notifying the adapter of any change.
     */
    public final void setItems(List<Object> list) {
        items.clear();
        items.addAll(list);
    }

    /** Replaces the items with newList, notifying the rows that changed (MultiTypeAdapter). */
    public abstract void updateItems(List<? extends Object> newList);
}
