/*
 * Pairs a FileRecord and its Properties with a sibling file named after the record plus the
 * current millisecond time. The name is fixed at construction.
 */
package app.cache7;

import java.io.File;
import java.util.Properties;

public final class PendingFile {
    public final FileRecord record;
    public final Properties properties;
    public final File file;

    public PendingFile(FileRecord record, Properties properties) {
        this.record = record;
        this.properties = properties;
        this.file = new File(
                this.record.getFile().getParentFile(),
                this.record.fileName + "." + System.currentTimeMillis());
    }
}
