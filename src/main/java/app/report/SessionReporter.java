package app.report;

import android.os.Bundle;

import analytics.events.PluginDescriptor;
import app.sdk.analytics.Companion;

/** The analytics session: the registered app description, the session flags and the plugin starts. */
public final class SessionReporter {
    private static final SessionReporter INSTANCE = new SessionReporter();
    public PluginDescriptor descriptor;
    public int flags;
    public boolean scheduled;

    private SessionReporter() {
    }

    public static SessionReporter getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(String className) throws Exception {
        descriptor = new PluginDescriptor(className);
    }

    public void sendInit(Bundle init) {
        scheduled = true;
    }

    public void dispatch(Companion.ConnectionPlugin plugin) {
        plugin.start();
    }

    public void cancelScheduler() {
        scheduled = false;
    }

    public void setFlag(int flag) {
        flags |= flag;
    }

    /** The process's state for the number of started screens: 0 is in the background. */
    public int getProcessState(int pid, int startedCount) {
        return startedCount;
    }

    /** Whether an app description is registered. */
    public boolean isReady() {
        return descriptor != null;
    }

    /** The registered app description, or null. */
    public PluginDescriptor getTarget() {
        return descriptor;
    }

    public void flush() {
        flags = 0;
    }
}
