package app.net.request2;

/**
 * A byte payload with a one-byte tag saying what it holds.
 */
public final class TaggedBytes {
    public final byte tag;
    public final byte[] bytes;

    public TaggedBytes(byte tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }
}
