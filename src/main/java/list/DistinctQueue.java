/*
 * FIFO queue backed by a LinkedList that refuses items already present (compared by equals), so
 * add returns false for duplicates; poll returns null when empty.
 */
package list;

import java.util.LinkedList;

public class DistinctQueue<T> {

    public final LinkedList<T> items = new LinkedList<T>();

    public boolean add(T item) {
        if (contains(item)) {
            return false;
        }
        return items.add(item);
    }

    public final boolean contains(T item) {
        return items.contains(item);
    }

    public T poll() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }
}
