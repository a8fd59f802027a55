package app.ad.dialog;

public class ClickThrottle {
    public static long lastClickTime = 0;

    public static boolean isFastClick() {
        // Default interval is 500 ms.
        return isFastClick(500L);
    }

    // Returns true and records the time when more than intervalMs passed since the last accepted click
    public static boolean isFastClick(long intervalMs) {
        long time = System.currentTimeMillis();
        // The first call always passes because lastClickTime starts at 0. abs also accepts when
        // the clock moved back by more than the interval.
        if (Math.abs(time - lastClickTime) > intervalMs) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
