// Stand-in for the outside tracking SDK start-up (sdk.tracking.boot), which cannot be had; it tracks nothing.
package sdk.tracking.boot;

public final class TrackerBootstrap {
    private TrackerBootstrap() {
    }

    public static void start() {
    }
}
