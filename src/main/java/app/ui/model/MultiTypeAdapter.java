/*
 * Chooses a row layout and binding for each item by the item's runtime class. Each registered
 * binder supplies a view type, which onCreateViewHolder inflates as a layout resource id, and
 * later binds the item into that holder. ItemModel instances with no binder for their exact class
 * fall back to the one registered for ItemModel. updateItems diffs the current list against a new
 * one, dispatches the changes, then replaces the contents.
 */
package app.ui.model;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ad.util.check.Checks;
import app.item.RequestFilter.ItemModel;

public final class MultiTypeAdapter extends ItemListAdapter<ItemViewHolder> {
    /**
     * Keyed by exact class, and registering the same class again replaces its binder.
     */
    public final Map<Class<?>, ItemBinder<Object>> binders = new LinkedHashMap<>();

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        ItemBinder binder = findBinder(item);
        Integer viewType = binder == null ? null : binder.getViewType(item);
        if (viewType == null) {
            // Throws when no binder is found or the binder returns no view type, so every item
            // class must be registered before the list is shown.
            throw new NullPointerException("未发现 " + item + " 绑定的 Binder");
        }
        return viewType;
    }

    public final ItemBinder<Object> findBinder(Object obj) {
        // The lookup uses the exact class, so a subclass does not match its parent's entry, except
        // through the ItemModel fallback.
        ItemBinder<Object> binder = binders.get(obj.getClass());

        return obj instanceof ItemModel && binder == null? binders.get(ItemModel.class) : binder;
    }

    public final <Binder extends ItemBinder<?>> void register(Class<?> cls, Binder binder) {
        binders.put(cls, (ItemBinder<Object>) ((ItemBinder<Object>) binder));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Object item = getItems().get(position);
        ItemBinder binder = findBinder(item);
        // Unlike getItemViewType, a missing binder here just leaves the row unbound.
        if (binder != null) {
            binder.onBind(position, item, itemViewHolder);
        }
    }

    public final void updateItems(final List<? extends Object> newList) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {

            private final List<Object> newItems= (List<Object>) newList;
            private final List<Object> oldItems;

            {
                // This is the live item list, which still holds the old rows because the diff runs
                // synchronously before the list is replaced below.
                this.oldItems= getItems();
            }

            @Override
            public boolean areContentsTheSame(int i, int i2) {
                return Checks.areEqual(this.oldItems.get(i), this.newItems.get(i2));
            }

            @Override
            public boolean areItemsTheSame(int i, int i2) {
                // Compared by identity, so an equal but new object counts as a removal plus an
                // insertion.
                return this.oldItems.get(i) == this.newItems.get(i2);
            }

            @Override
            public Object getChangePayload(int i, int i2) {
                this.newItems.get(i2);
                this.oldItems.get(i);

                // The default payload is null, so changed rows are rebound in full.
                return super.getChangePayload(i, i2);
            }

            @Override
            public int getNewListSize() {
                return this.newItems.size();
            }

            @Override
            public int getOldListSize() {
                return this.oldItems.size();
            }
        }).dispatchUpdatesTo(this);
        // Copying first keeps the contents when newList is the item list itself, which clear()
        // would otherwise empty.
        final List<Object> copy = new ArrayList<>(newList);
        getItems().clear();
        getItems().addAll(copy);
    }

}
