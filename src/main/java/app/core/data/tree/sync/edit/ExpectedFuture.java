package app.core.data.tree.sync.edit;

/** Told of the synced columns' moves and removals. */
public interface ExpectedFuture {
    void notifyAttached(int from, int to);

    void detach(int hits);

    void notifyChanged(int from, int to);

    void removeRange(int hits);

    void notifyRebound(int from, int to);

    void removeFirst(int position);

    void notifyMoved(int from, int to);

    void removeAt(int position);
}
