package sdk.events;

import app.network.DnsHook;
import app.network.HttpMetrics;

/** Keeps the hook that is told each HTTP call's metrics. */
public final class DnsHookRegistry {
    private static volatile DnsHook hook;

    private DnsHookRegistry() {
    }

    public static void setDnsHook(DnsHook dnsHook) {
        hook = dnsHook;
    }

    public static void report(HttpMetrics metrics) {
        DnsHook h = hook;
        if (h != null) {
            h.configure(metrics);
        }
    }
}
