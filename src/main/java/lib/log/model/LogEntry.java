package lib.log.model;

import java.io.Serializable;

/** One analytics event as the uploader keeps and sends it: its code, when it happened and its fields as JSON. */
public class LogEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final long time;
    public final String data;

    public LogEntry(int code, long time, String data) {
        this.code = code;
        this.time = time;
        this.data = data;
    }
}
