/*
 * Guards add, poll and clear with one shared lock, so the contains-then-add check in add is
 * atomic; calls to contains and direct use of items bypass the lock.
 */
package list;

public class SyncDistinctQueue<T> extends DistinctQueue<T> {

    public final Object lock = new Object();

    @Override
    public boolean add(T item) {
        synchronized (lock) {
            return super.add(item);
        }
    }

    @Override
    public T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }
}
