/*
 * Adapts BrilaTra to StringDecoder text values: keys are read with Binder.getText, replaced
 * through RecordUpdater.replaceText, and inserted by looking up their index in a binding on the
 * owner's decoder holder; moves and removals are passed to the given ExpectedFuture.
 */
package app.core.data.tree.sync.columns.cursor;

import app.core.data.model.types.AdItemAdapter;
import app.core.data.model.types.ApiService;
import app.core.data.model.types.StringDecoder;
import app.core.data.model.types.binding.Binder;
import app.core.data.tree.sync.edit.ExpectedFuture;
import app.core.data.tree.sync.edit.RecordUpdater;
import app.core.data.tree.sync.source.records.RecordCursor;

public class CaptionDelegate extends BrilaTra<StringDecoder> {
    public ApiService.ServiceHolder holder = null;
    public AdItemAdapter.Binding binding = null;

    /**
     * Holder and binding are set only when a tracker is given, and insert dereferences both.
     */
    public CaptionDelegate(RecordCursor cursor, AdItemAdapter adapter, AdItemAdapter tracker, ExpectedFuture builder) {
        super(cursor, adapter, builder);
        if (tracker != null) {
            binding = tracker.bind(holder = tracker.getOwner().decoderHolder);
        }
    }

    @Override
    public StringDecoder getKey(Binder item) {
        return item.getText();
    }

    @Override
    public ApiService.ServiceHolder getAdapter(AdItemAdapter adapter) {
        return adapter.getOwner().decoderHolder;
    }

    @Override
    public StringDecoder setValue(RecordUpdater id, StringDecoder key) {
        return id.replaceText(key);
    }

    /**
     * Compares only to and newTo: to 2 and newTo 4 call notifyChanged(2, 4), and from and newFrom
     * never affect the result.
     */
    @Override
    public void onItemMoved(ExpectedFuture items, int from, int to, int newFrom, int newTo) {
        if (to != newTo) {
            items.notifyChanged(to, newTo);
        }
    }

    /**
     * Removal uses the hits count alone; position is not passed on.
     */
    @Override
    public void onItemRemoved(ExpectedFuture items, int position, int hits) {
        items.removeRange(hits);
    }

    @Override
    public int insert(StringDecoder value) {
        holder.count++;
        return binding.indexOf(value);
    }
}
