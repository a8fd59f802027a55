/*
 * Opens a named SharedPreferences file like PrefsAccess.getPrefs, but with mode 4,
 * Context.MODE_MULTI_PROCESS, instead of 0.
 */
package app.cache.ipc;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper2 {
	public final static SharedPreferences getMultiProcessPrefs(Context ctx, String name) {
		Context appCtx = ctx.getApplicationContext();
		return (appCtx != null ? appCtx : ctx).getSharedPreferences(name, 4);
	}
}
