/*
 * Binds CompanionData to BrilaTra's cursor handling: items come from Item.get, selection goes
 * through Cursor.selectCompanion, and sizes come from the host binder for its cursor holder.
 */
package app.core.lib.tree.view.binding.cursor;

import app.core.lib.data.api.ApiService;
import app.core.lib.data.api.CompanionData;
import app.core.lib.data.api.ServiceBinder;
import app.core.lib.data.api.item.Item;
import app.core.lib.tree.view.list.CursorList;
import app.core.lib.tree.view.nav.Cursor;
import app.core.lib.tree.view.nav.CursorListener;

public class Companion extends BrilaTra<CompanionData> {

	/**
	 * Stays null when no host is given, so count then throws NullPointerException on its
	 * increment.
	 */
	public ApiService.ServiceHolder holder = null;

	public ServiceBinder.Binder binder = null;

	public Companion(CursorList list, ServiceBinder master,
					 ServiceBinder host, CursorListener callback) {
		super(list, master, callback);
		if(host != null) {
			holder = host.getHolder().cursor;
			binder = host.getBinder(holder);
		}
	}

	@Override
	public CompanionData getItem(Item item) {
		return item.get();
	}

	@Override
	public CompanionData select(Cursor cursor, CompanionData value) {
		return cursor.selectCompanion(value);
	}

	@Override
	public ApiService.ServiceHolder getHolder(ServiceBinder binder) {
		return binder.getHolder().cursor;
	}

	@Override
	public void onMove(CursorListener cursor, int before, int move, int select, int count) {
		// With move 0 and count 5 the listener gets moveTo(0, 5); when move equals count, nothing
		// is sent.
		if(move != count)
			cursor.moveTo(move, count);
	}

	@Override
	public void onSelect(CursorListener cursor, int select, int count) {
		// Passes count and ignores select.
		cursor.selectTo(count);
	}

	@Override
	public int count(CompanionData managed) {
		// Tallies each call on the shared holder before sizing.
		holder.count++;
		return binder.sizeOfCompanion(managed);
	}

}
