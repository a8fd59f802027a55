/*
 * Binds TabbedData to BrilaTra's cursor handling: items come from getValue, selection goes through
 * Cursor.selectTabbed, and sizes come from the host binder for its tag holder.
 */
package app.core.lib.tree.view.binding.cursor;

import app.core.lib.data.api.ApiService;
import app.core.lib.data.api.ServiceBinder;
import app.core.lib.data.api.TabbedData;
import app.core.lib.data.api.item.Item;
import app.core.lib.tree.view.list.CursorList;
import app.core.lib.tree.view.nav.Cursor;
import app.core.lib.tree.view.nav.CursorListener;

public class ActivityTabbedBinding extends BrilaTra<TabbedData> {

	/**
	 * Stays null when no host is given, so count then throws NullPointerException on its
	 * increment.
	 */
	public ApiService.ServiceHolder holder = null;

	public ServiceBinder.Binder binder = null;

	public ActivityTabbedBinding(CursorList list, ServiceBinder master,
								 ServiceBinder host, CursorListener callback) {
		super(list, master, callback);
		if(host != null) {
			holder = host.getHolder().tag;
			binder = host.getBinder(holder);
		}
	}

	@Override
	public TabbedData getItem(Item item) {
		return item.getValue();
	}

	@Override
	public ApiService.ServiceHolder getHolder(ServiceBinder binder) {
		return binder.getHolder().tag;
	}

	@Override
	public TabbedData select(Cursor cursor, TabbedData value) {
		return cursor.selectTabbed(value);
	}

	@Override
	public void onMove(CursorListener cursor, int before, int move, int select, int count) {
		// With move 2 and count 3 the listener gets move(2, 3); when move equals count, nothing is
		// sent.
		if(move != count)
			cursor.move(move, count);
	}

	@Override
	public void onSelect(CursorListener cursor, int select, int count) {
		// Passes count and ignores select.
		cursor.select(count);
	}

	@Override
	public int count(TabbedData managed) {
		// Tallies each call on the shared holder before asking the binder for the size.
		holder.count++;
		return binder.sizeOfTabbed(managed);
	}

}
