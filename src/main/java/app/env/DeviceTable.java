package app.env;

/** Markers of high-end chips, as they appear in lower-cased /proc/cpuinfo. */
public final class DeviceTable {
    public static final String[] cpuMarkers = {"sm8", "kirin9", "mt699", "dimensity 9", "exynos 2"};

    private DeviceTable() {
    }
}
