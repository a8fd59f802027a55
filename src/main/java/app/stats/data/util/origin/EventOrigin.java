package app.stats.data.util.origin;

/** Where an analytics event came from; its code goes into the event's bundle. */
public final class EventOrigin {
    public final int code;

    public EventOrigin(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
