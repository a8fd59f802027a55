/*
 * Binds PermissionData to BrilaTra's cursor handling: items come from getType, selection goes
 * through Cursor.selectPermission, and sizes come from the host binder for its type holder.
 */
package app.core.lib.tree.view.binding.cursor;

import app.core.lib.data.api.ApiService;
import app.core.lib.data.api.PermissionData;
import app.core.lib.data.api.ServiceBinder;
import app.core.lib.data.api.item.Item;
import app.core.lib.tree.view.list.CursorList;
import app.core.lib.tree.view.nav.Cursor;
import app.core.lib.tree.view.nav.CursorListener;

public class PermissionCallback extends BrilaTra<PermissionData> {

	/**
	 * Stays null when no host is given, so count then throws NullPointerException on its
	 * increment.
	 */
	public ApiService.ServiceHolder holder = null;

	public ServiceBinder.Binder binder = null;

	public PermissionCallback(CursorList list, ServiceBinder master,
						 ServiceBinder host, CursorListener callback) {
		super(list, master, callback);
		if(host != null) {
			holder = host.getHolder().type;
			binder = host.getBinder(holder);
		}
	}

	@Override
	public PermissionData getItem(Item item) {
		return item.getType();
	}

	@Override
	public PermissionData select(Cursor cursor, PermissionData value) {
		return cursor.selectPermission(value);
	}

	/**
	 * Picks the same type holder as the constructor, but from whichever binder is passed in.
	 */
	@Override
	public ApiService.ServiceHolder getHolder(ServiceBinder binder) {
		return binder.getHolder().type;
	}

	@Override
	public void onMove(CursorListener cursor, int before, int move, int select, int count) {
		// With move 1 and count 2 the listener gets onMoveTo(1, 2); when move equals count,
		// nothing is sent.
		if(move != count)
			cursor.onMoveTo(move, count);
	}

	@Override
	public void onSelect(CursorListener cursor, int select, int count) {
		// Passes count and ignores select.
		cursor.onSelectTo(count);
	}

	@Override
	public int count(PermissionData managed) {
		// Tallies each call on the shared holder before sizing.
		holder.count++;
		return binder.sizeOfPermission(managed);
	}

}
