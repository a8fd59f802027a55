/*
 * Adapts BrilaTra to Integer ids: keys come from Binder.getId, are written through
 * RecordUpdater.updateValue, and are appended to a binding on the owner's integer holder; moves
 * compare the from pair, and removals drop the single entry at position.
 */
package app.core.data.tree.sync.columns.cursor;

import app.core.data.model.types.AdItemAdapter;
import app.core.data.model.types.ApiService;
import app.core.data.model.types.binding.Binder;
import app.core.data.tree.sync.edit.ExpectedFuture;
import app.core.data.tree.sync.edit.RecordUpdater;
import app.core.data.tree.sync.source.records.RecordCursor;

public class PageResult extends BrilaTra<Integer> {
    public ApiService.ServiceHolder holder = null;
    public AdItemAdapter.Binding binding = null;

    /**
     * Holder and binding stay null without a tracker, and insert uses both.
     */
    public PageResult(RecordCursor cursor, AdItemAdapter adapter, AdItemAdapter tracker, ExpectedFuture builder) {
        super(cursor, adapter, builder);
        if (tracker != null) {
            this.binding = tracker.bind(holder = tracker.getOwner().integerHolder);
        }
    }

    @Override
    public Integer getKey(Binder item) {
        return item.getId();
    }

    @Override
    public ApiService.ServiceHolder getAdapter(AdItemAdapter adapter) {
        return adapter.getOwner().integerHolder;
    }

    @Override
    public Integer setValue(RecordUpdater id, Integer key) {
        return id.updateValue(key);
    }

    /**
     * From 0 and newFrom 2 give notifyMoved(0, 2); a change only in to or newTo is not reported.
     */
    @Override
    public void onItemMoved(ExpectedFuture items, int from, int to, int newFrom, int newTo) {
        if (from != newFrom) {
            items.notifyMoved(from, newFrom);
        }
    }

    @Override
    public void onItemRemoved(ExpectedFuture items, int position, int hits) {
        items.removeAt(position);
    }

    @Override
    public int insert(Integer value) {
        // the value is appended, so its index is the size before adding
        int position = binding.getCount();
        // For example, a binding with a count of 3 makes insert return 3, and holder.count then
        // grows by one.
        binding.add(value);
        holder.count++;
        return position;
    }
}
