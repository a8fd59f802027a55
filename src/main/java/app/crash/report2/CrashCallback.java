/*
 * Callback that receives a crashing thread and its throwable, plus a finish signal.
 */
package app.crash.report2;

public interface CrashCallback {
    boolean onCrash(Thread thread, Throwable throwable);

    void onFinish();
}
