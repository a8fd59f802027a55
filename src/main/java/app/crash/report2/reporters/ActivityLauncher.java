/*
 * Lets an optional callback claim a crash: handleCrash returns HANDLED only when a callback is set
 * and its onCrash returns true. Otherwise it returns UNHANDLED, and onCrash later just notifies
 * that callback through onFinish.
 */
package app.crash.report2.reporters;

import app.crash.report2.CrashCallback;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/*
 * Hands the crash to an optional callback.
 */
public class ActivityLauncher extends CrashHandler {
	public CrashCallback crashCallback;

	@Override
	public Result handleCrash(Thread thread, Throwable t) {
		CrashCallback crashCallback = this.crashCallback;
		if (crashCallback != null && crashCallback.onCrash(thread, t)) {
			return Result.HANDLED;
		} else {
			return Result.UNHANDLED;
		}
	}

	@Override
	public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
		CrashCallback crashCallback = this.crashCallback;
		if (crashCallback != null) {
			crashCallback.onFinish();
		}
	}
}
