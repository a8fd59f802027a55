package app.report3;

/**
 * What an ad task reports once its result is resolved; content holds the reported text.
 */
public class Report {
    public String content;
}
