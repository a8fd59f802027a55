/*
 * Runs a folder's log cleanup as a Runnable so it can execute on its own thread.
 */
package app.log2;

public final class CleanTask implements Runnable {

    public final LogFolder folder;

    public CleanTask(LogFolder folder) {
        this.folder = folder;
    }

    @Override
    public final void run() {
        // Any failure is written to the log file instead of propagating and ending the thread.
        try {
            LogFolder.clean(folder);
        } catch (Exception e) {
            LogWriter.logThrowable(e);
        }
    }
}
