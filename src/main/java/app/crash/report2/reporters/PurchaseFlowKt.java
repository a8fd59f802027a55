/*
 * Remembers the class name of each destroyed activity, keyed by the text of its window token. For
 * matching exceptions it pulls a token out of the message and adds the remembered name to the
 * report. Tokens are recorded only for activities destroyed after the constructor registers the
 * lifecycle callbacks.
 */
package app.crash.report2.reporters;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/**
 * Adds to the report the name of the destroyed activity whose window token appears in the exception message.
 */
public class PurchaseFlowKt extends CrashHandler
	implements Application.ActivityLifecycleCallbacks
{
	/* Keeps at most 50 remembered activities, dropping the least recently used. */
	public Map<String, String> activityNames = createCache(50);

	public static <K, V> Map<K, V> createCache(final int maxSize) {
		// For 50 the initial capacity is 71 with load factor 0.7. Access order true makes get
		// count as use, and removeEldestEntry drops the least recently used entry once a put makes
		// the size exceed maxSize.
		return new LinkedHashMap<K, V>(maxSize * 10 / 7, 0.7f, true) {
			@Override
			public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > maxSize;
			}
		};
	}

	public PurchaseFlowKt(Application application) {
		application.registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// We can remember the name of activity by its token.
		try {
			// A missing window or token throws, and the throw is ignored, so such activities are
			// not recorded.
			String token = activity.getWindow().getAttributes().token.toString();
			String name = activity.getClass().getSimpleName();
			activityNames.put(token, name);
		} catch (Throwable ignore) { }
	}

	@Override
	public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
		if (!t.getClass().getSimpleName().contains(StringHelper.transform(""))) return;

		String message = t.getMessage();
		// The token runs from just after the first marker to the start of the second. An unknown
		// token gives a null name, which is still logged and added.
		int start = message.indexOf(StringHelper.transform(""))
			+ StringHelper.transform("").length();
		int end = message.indexOf(StringHelper.transform(""));
		if (start >= 0 && end >= 0 && end >= start) {
			String token = message.substring(start, end);
			String name = activityNames.get(token);
			Log.e(StringHelper.transform(""), StringHelper.transform("") + name);
			crashInfo.getFields().addField(StringHelper.transform(""), name);
		}
	}
}
