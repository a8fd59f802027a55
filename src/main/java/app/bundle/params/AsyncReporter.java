/*
 * Runs an EventReport's processing off the calling thread on a shared executor, then drops its
 * extras; null reports are ignored.
 */
package app.bundle.params;

import app.util3.ThreadPools;
import app.camera.ui.StringHelper;

public class AsyncReporter {
    static {
        StringHelper.transform("");
    }

    public static void submit(final EventReport eventReport) {
        if(eventReport == null) return;
        ThreadPools.executor.execute(new Runnable() {
            @Override public void run() {
                // Any throwable, including one thrown by the report listener during dispatch, is
                // swallowed, so a failure skips clearExtras and leaves no trace.
                try {
                    eventReport.process();
                    eventReport.clearExtras();// 为了将 extras 置 null
                } catch (Throwable error) {
                    // ignore
                }
            }
        });
    }
}
