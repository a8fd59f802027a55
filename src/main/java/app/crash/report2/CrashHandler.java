package app.crash.report2;

/** One step of crash handling: may take over the crash, then adds its data to the report. */
public abstract class CrashHandler {
    public enum Result {
        HANDLED,
        UNHANDLED
    }

    /** Called first; HANDLED means this handler took care of the crash. */
    public Result handleCrash(Thread thread, Throwable t) {
        return Result.UNHANDLED;
    }

    /** Adds this handler's data to the crash report. */
    public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
    }

    /** Closes whatever screen this handler keeps open after a crash. */
    public void finishActivity() {
    }
}
