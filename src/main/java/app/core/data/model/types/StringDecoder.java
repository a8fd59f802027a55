package app.core.data.model.types;

/** An item's text, the key of one synced column. */
public interface StringDecoder {
}
