package app.report3;

/**
 * What an ad task reports once its result is resolved; content holds the reported text.
 */
public class Report {
    public String content;
    public String name, category, title, key, detail, description, priority, ratio, weight, version, tag, retries,
            region, owner, origin, mode, limit, level, kind, extra, count, channel;
}
