package app.crash.report;

/** A report's packed content and its summary text. */
public class ByteArrayPair {
    public final byte[] content;
    public final byte[] summary;

    public ByteArrayPair(byte[] content, byte[] summary) {
        this.content = content;
        this.summary = summary;
    }
}
