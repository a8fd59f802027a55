/*
 * Adapts BrilaTra to FlatBufferSerializer buffers: keys come from Binder.getBuffer, are replaced
 * through RecordUpdater.replaceBuffer, and are inserted through a binding on the owner's
 * serializer holder; unlike the analytics and caption variants, moves are judged by the from pair.
 */
package app.core.data.tree.sync.columns.cursor;

import app.core.data.model.types.AdItemAdapter;
import app.core.data.model.types.ApiService;
import app.core.data.model.types.FlatBufferSerializer;
import app.core.data.model.types.binding.Binder;
import app.core.data.tree.sync.edit.ExpectedFuture;
import app.core.data.tree.sync.edit.RecordUpdater;
import app.core.data.tree.sync.source.records.RecordCursor;

public class Checks extends BrilaTra<FlatBufferSerializer> {
    public ApiService.ServiceHolder holder = null;
    public AdItemAdapter.Binding binding = null;

    /**
     * A null tracker leaves holder and binding null, and insert requires both to be set.
     */
    public Checks(RecordCursor cursor, AdItemAdapter adapter, AdItemAdapter tracker, ExpectedFuture builder) {
        super(cursor, adapter, builder);
        if (tracker != null) {
            binding = tracker.bind(holder = tracker.getOwner().serializerHolder);
        }
    }

    @Override
    public FlatBufferSerializer getKey(Binder item) {
        return item.getBuffer();
    }

    @Override
    public ApiService.ServiceHolder getAdapter(AdItemAdapter adapter) {
        return adapter.getOwner().serializerHolder;
    }

    @Override
    public FlatBufferSerializer setValue(RecordUpdater id, FlatBufferSerializer key) {
        return id.replaceBuffer(key);
    }

    /**
     * Only from and newFrom are compared: from 1 and newFrom 4 call notifyRebound(1, 4), while to
     * and newTo are ignored.
     */
    @Override
    public void onItemMoved(ExpectedFuture items, int from, int to, int newFrom, int newTo) {
        if (from != newFrom) {
            items.notifyRebound(from, newFrom);
        }
    }

    /**
     * Removal passes position to removeFirst and ignores hits.
     */
    @Override
    public void onItemRemoved(ExpectedFuture items, int position, int hits) {
        items.removeFirst(position);
    }

    @Override
    public int insert(FlatBufferSerializer value) {
        holder.count++;
        return binding.bufferIndex(value);
    }
}
