package app.core.data.model.types.binding;

import app.core.data.model.types.EventAnalytics;
import app.core.data.model.types.FlatBufferSerializer;
import app.core.data.model.types.StringDecoder;

/** An item of a record cursor: its key for each synced column. */
public interface Binder {
    EventAnalytics getAttached();

    StringDecoder getText();

    FlatBufferSerializer getBuffer();

    Integer getId();
}
