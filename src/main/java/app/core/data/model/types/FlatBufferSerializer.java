package app.core.data.model.types;

/** An item's buffer, the key of one synced column. */
public interface FlatBufferSerializer {
}
