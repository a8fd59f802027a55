package app.config5;

import analytics.events.PluginDescriptor;
import app.report.SessionReporter;

/** The key prefix of the app description registered with the analytics session; empty before it is registered. */
public final class PrefixHolder {
    private PrefixHolder() {
    }

    public static String getPrefix() {
        PluginDescriptor descriptor = SessionReporter.getInstance().getTarget();
        return descriptor == null ? "" : descriptor.getPrefix();
    }
}
