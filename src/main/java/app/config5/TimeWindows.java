package app.config5;

/** Which window a total usage time (ms) falls in; the usage-time report comes more often early on. */
public final class TimeWindows {
    private TimeWindows() {
    }

    public static boolean isWithinOneMinute(long time) {
        return time < 60000L;
    }

    public static boolean isWithinFiveMinutes(long time) {
        return time < 300000L;
    }

    public static boolean isWithinFifteenMinutes(long time) {
        return time < 900000L;
    }
}
