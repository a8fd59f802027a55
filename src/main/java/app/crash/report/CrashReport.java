package app.crash.report;

/** The zipped crash report that ActivityResolver builds, with its summary. */
public class CrashReport extends ByteArrayPair {
    public CrashReport(byte[] content, byte[] summary) {
        super(content, summary);
    }
}
