package app.core.lib.tree.view.binding.cursor;

import app.core.lib.data.api.ApiService;
import app.core.lib.data.api.ServiceBinder;
import app.core.lib.data.api.item.Item;
import app.core.lib.tree.view.list.CursorList;
import app.core.lib.tree.view.nav.Cursor;
import app.core.lib.tree.view.nav.CursorListener;

/**
 * A binding of one kind of value of a cursor list's items: reads the value from an item, picks it
 * through the cursor, reports moves and selections to the listener and counts values in its holder.
 */
public abstract class BrilaTra<T> {
    public final CursorList list;
    public final ServiceBinder master;
    public final CursorListener callback;

    public BrilaTra(CursorList list, ServiceBinder master, CursorListener callback) {
        this.list = list;
        this.master = master;
        this.callback = callback;
    }

    public abstract T getItem(Item item);

    public abstract ApiService.ServiceHolder getHolder(ServiceBinder binder);

    public abstract T select(Cursor cursor, T value);

    public abstract void onMove(CursorListener cursor, int before, int move, int select, int count);

    public abstract void onSelect(CursorListener cursor, int select, int count);

    public abstract int count(T managed);
}
