package app.core.data.tree.sync.columns.cursor;

import app.core.data.model.types.AdItemAdapter;
import app.core.data.model.types.ApiService;
import app.core.data.model.types.binding.Binder;
import app.core.data.tree.sync.edit.ExpectedFuture;
import app.core.data.tree.sync.edit.RecordUpdater;
import app.core.data.tree.sync.source.records.RecordCursor;

/**
 * One synced column of a record cursor: the key it reads from each item, the holder that counts
 * its values, how a new value is written, and what a move or removal reports.
 */
public abstract class BrilaTra<T> {
    public final RecordCursor cursor;
    public final AdItemAdapter adapter;
    public final ExpectedFuture builder;

    public BrilaTra(RecordCursor cursor, AdItemAdapter adapter, ExpectedFuture builder) {
        this.cursor = cursor;
        this.adapter = adapter;
        this.builder = builder;
    }

    public abstract T getKey(Binder item);

    public abstract ApiService.ServiceHolder getAdapter(AdItemAdapter adapter);

    public abstract T setValue(RecordUpdater id, T key);

    public abstract void onItemMoved(ExpectedFuture items, int from, int to, int newFrom, int newTo);

    public abstract void onItemRemoved(ExpectedFuture items, int position, int hits);

    public abstract int insert(T value);
}
