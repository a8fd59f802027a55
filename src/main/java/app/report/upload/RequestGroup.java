package app.report.upload;

import java.util.List;

import lib.log.model.LogEntry;

/** One batch of the uploader's request: its entries, the session they belong to (null for none), its id and kind. */
public final class RequestGroup {
    public final List<LogEntry> entries;
    public final String session;
    public final String id;
    public final int type;

    public RequestGroup(List<LogEntry> entries, String session, String id, int type) {
        this.entries = entries;
        this.session = session;
        this.id = id;
        this.type = type;
    }
}
