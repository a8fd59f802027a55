/*
 * Provides one shared installer that, on install, requests sync results and reports them to the
 * caller on the UI thread. A started flag rejects overlapping requests. It is set when a request
 * begins and cleared only inside the posted callbacks, so any later calls are dropped silently
 * until a result has been delivered. On a non-null result the callback receives page records built
 * from the loaded config accessors. On a null result an analytics event is logged and failure with
 * code -1 is reported.
 */
package app.install;

import android.content.Context;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.apk.AnalyticsBundles;
import app.apk.EventLogger;
import app.network.ApiResult;
import app.config6.ConfigAccessor;
import app.config6.SyncBroadcasts;
import app.download.core.PageRecord;

public class InstallerImpl implements Installer {
    /**
     * Set by install and cleared through setStarted after the callback runs; volatile so the
     * UI-thread reset is seen by the thread that next calls install.
     */
    public volatile boolean started;
	public static InstallerImpl instance;

    /**
     * Creates the instance on first call; every later call returns that same object.
     */
    public static synchronized InstallerImpl getInstance() {
        if (instance == null) {
            synchronized(InstallerImpl.class) {
                if (instance == null) {
                    instance = new InstallerImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public synchronized void install(final Context context, final String packageName, final InstallCallback callback) {
        // Ignore new requests while a previous one is still pending
        if(started){
            return;
        }
        started = true;

        SyncBroadcasts.requestResults(context, new SyncBroadcasts.ResultCallback() {
            @Override
            public void onResult(final ApiResult result) {
                // success is true only when result.code is 0, and the code is passed through; for
                // example, code 3 gives onResult(false, 3, list).
                if(result != null) {
                    List<ConfigAccessor> accessors = SyncBroadcasts.loadAccessors(context);
                    final List<PageRecord> list = new ArrayList<>();
                    for (ConfigAccessor accessor : accessors) {
                        PageRecord record = new PageRecord(accessor);
                        list.add(record);
                    }
                    Task.call(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            return invoke();
                        }

                        public Void invoke() {
                            callback.onResult(result.code == 0, result.code, list);
                            // started is cleared only after onResult returns, so an install call
                            // made from inside the callback is still ignored.
                            setStarted(InstallerImpl.this, false);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                } else {
                    // This failure event is always passed with enabled true, so it goes through
                    // the remote sampling percentage.
                    EventLogger.log(67297653, AnalyticsBundles.buildFullEvent(packageName,-1,0,0,false,0), true);
                    Task.call(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            return invoke();
                        }

                        public Void invoke() throws Exception {
                            callback.onResult(false, -1, null);
                            setStarted(InstallerImpl.this, false);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

                }
            }
        });
    }

    /**
     * Returns the value just assigned, so callers can chain on it.
     */
    public static boolean setStarted(InstallerImpl installer, boolean value) {
        return installer.started = value;
    }
}
