package app.logging;

/** A scan command for the telemetry handler: 16 runs the collectors, 32 stops them. */
public final class ScanFlags {
    public static final int START = 16;
    public static final int STOP = 32;

    public final int flags;

    public ScanFlags(int flags) {
        this.flags = flags;
    }
}
