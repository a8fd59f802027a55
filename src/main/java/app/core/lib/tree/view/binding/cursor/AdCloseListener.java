/*
 * Binds CloseData to BrilaTra's cursor handling: items come from getItem, selection goes through
 * Cursor.selectClose, and sizes come from the host binder for its binder holder.
 */
package app.core.lib.tree.view.binding.cursor;

import app.core.lib.data.api.ApiService;
import app.core.lib.data.api.CloseData;
import app.core.lib.data.api.ServiceBinder;
import app.core.lib.data.api.item.Item;
import app.core.lib.tree.view.list.CursorList;
import app.core.lib.tree.view.nav.Cursor;
import app.core.lib.tree.view.nav.CursorListener;

public class AdCloseListener extends BrilaTra<CloseData> {

	/**
	 * Stays null when no host is given, so count then throws NullPointerException on its
	 * increment.
	 */
	public ApiService.ServiceHolder holder = null;

	public ServiceBinder.Binder binder = null;

	public AdCloseListener(CursorList list, ServiceBinder master,
						   ServiceBinder host, CursorListener callback) {
		super(list, master, callback);
		if(host != null) {
			holder = host.getHolder().binder;
			binder = host.getBinder(holder);
		}
	}

	@Override
	public CloseData getItem(Item item) {
		return item.getItem();
	}

	@Override
	public CloseData select(Cursor cursor, CloseData value) {
		return cursor.selectClose(value);
	}

	@Override
	public ApiService.ServiceHolder getHolder(ServiceBinder binder) {
		return binder.getHolder().binder;
	}

	@Override
	public void onMove(CursorListener cursor, int before, int move, int select, int count) {
		// Compares the old and new selection rather than move and count: before 1 and select 4
		// sends onMove(1, 4).
		if(before != select)
			cursor.onMove(before, select);
	}

	@Override
	public void onSelect(CursorListener cursor, int select, int count) {
		// Passes select and ignores count.
		cursor.onSelect(select);
	}

	@Override
	public int count(CloseData managed) {
		// Tallies each call on the shared holder before sizing.
		holder.count++;
		return binder.sizeOfClose(managed);
	}

}
