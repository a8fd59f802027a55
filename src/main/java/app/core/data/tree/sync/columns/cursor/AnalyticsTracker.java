/*
 * Adapts BrilaTra to EventAnalytics values: keys are read from a Binder's attached value, written
 * through RecordUpdater.attachValue, and inserted through a binding on the owner's analytics
 * holder, while move and removal events go to the given ExpectedFuture.
 */
package app.core.data.tree.sync.columns.cursor;

import app.core.data.model.types.AdItemAdapter;
import app.core.data.model.types.ApiService;
import app.core.data.model.types.EventAnalytics;
import app.core.data.model.types.binding.Binder;
import app.core.data.tree.sync.edit.ExpectedFuture;
import app.core.data.tree.sync.edit.RecordUpdater;
import app.core.data.tree.sync.source.records.RecordCursor;

public class AnalyticsTracker extends BrilaTra<EventAnalytics> {
    public ApiService.ServiceHolder holder = null;
    public AdItemAdapter.Binding binding = null;

    /**
     * With a null tracker, holder and binding stay null, so insert needs an instance built with a
     * non-null tracker.
     */
    public AnalyticsTracker(RecordCursor cursor, AdItemAdapter adapter, AdItemAdapter tracker, ExpectedFuture builder) {
        super(cursor, adapter, builder);
        if (tracker != null) {
            binding = tracker.bind(holder = tracker.getOwner().analyticsHolder);
        }
    }

    @Override
    public EventAnalytics getKey(Binder item) {
        return item.getAttached();
    }

    @Override
    public ApiService.ServiceHolder getAdapter(AdItemAdapter adapter) {
        return adapter.getOwner().analyticsHolder;
    }

    @Override
    public EventAnalytics setValue(RecordUpdater id, EventAnalytics key) {
        return id.attachValue(key);
    }

    /**
     * Only the to pair matters: to 3 and newTo 5 send notifyAttached(3, 5), while equal values
     * send nothing.
     */
    @Override
    public void onItemMoved(ExpectedFuture items, int from, int to, int newFrom, int newTo) {
        if (to != newTo) {
            items.notifyAttached(to, newTo);
        }
    }

    @Override
    public void onItemRemoved(ExpectedFuture items, int position, int hits) {
        items.detach(hits);
    }

    /**
     * The holder count grows before binding.attachIndex supplies the returned index.
     */
    @Override
    public int insert(EventAnalytics value) {
        holder.count++;
        return binding.attachIndex(value);
    }
}
