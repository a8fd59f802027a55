package app.core.data.tree.sync.edit;

import app.core.data.model.types.EventAnalytics;
import app.core.data.model.types.FlatBufferSerializer;
import app.core.data.model.types.StringDecoder;

/** Writes a new key into a record; answers the key the record now holds. */
public interface RecordUpdater {
    EventAnalytics attachValue(EventAnalytics value);

    StringDecoder replaceText(StringDecoder value);

    FlatBufferSerializer replaceBuffer(FlatBufferSerializer value);

    Integer updateValue(Integer value);
}
