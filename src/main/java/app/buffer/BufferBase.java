package app.buffer;

/** Base of the growable buffers: keeps the element count. */
public abstract class BufferBase {
    public int count;

    /** Number of elements written so far. */
    public final int size() {
        return count;
    }

    /** Moves the count on by n written elements. */
    public final void advance(int n) {
        count += n;
    }
}
