package app.core.data.tree.sync.source.records;

/** The cursor whose records the synced columns belong to. */
public interface RecordCursor {
}
