/*
 * Keeps one shared Holder created on first request; getListener returns its listener, null until
 * something assigns it.
 */
package app.dns;

public class Companion {

    public static class Holder {
        public AnalyticsTracker listener;
    }

    public static Holder holder = null;

    /**
     * Synchronized so concurrent first calls still share one Holder.
     */
    public static synchronized Holder getHolder() {
        if (holder == null)
            holder = new Holder();
        return holder;
    }

    public static AnalyticsTracker getListener() {
        return getHolder().listener;
    }

}
