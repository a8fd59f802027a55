package app.core.cache;

/** The last result entry a page left for the purchase flow: its result code. */
public final class ActivityEntry {
    private final int code;

    public ActivityEntry(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
