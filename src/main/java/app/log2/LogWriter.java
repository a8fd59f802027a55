/*
 * Writes one comma-joined record per call to a single log file that is kept to about 50 KB. setup
 * stores the directory, file name and header in shared static fields. logMessage and logThrowable
 * wrap their text in a one-item list and hand it to writeLines, which builds and writes the
 * record. All methods synchronize on the class, so records from different threads do not
 * interleave.
 */
package app.log2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.util.core.ClassUtils;

public final class LogWriter {

    public static String logDir = "";
    public static String fileName = "";
    public static String header = "";


    public static synchronized void writeLines(List<String> lines) {

        if (!ClassUtils.isEmpty(fileName) &&
                !ClassUtils.isEmpty(header)) {

            // Each record is the header, then ", " before every line, then a newline; header "H"
            // with lines ["a","b"] gives "H, a, b\n".
            StringBuffer content = new StringBuffer();
            content.append(header);
            for (String line : lines) {
                content.append(", " + line);
            }
            content.append("\n");
            try {

                File logDirectory = new File(logDir);
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs();
                }

                File logFile = new File(logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }

                FileWriter fileWriter;
                // A 51,000-byte file plus a 300-character record exceeds 51,200, so the file is
                // rewritten to hold only the new record.
                long fileLength = logFile.length();

                // append while the file stays within 50 KB, otherwise start it over
                if (fileLength + content.length() <= 50 * 1024) {
                    fileWriter = new FileWriter(logFile, true);
                } else {
                    fileWriter = new FileWriter(logFile);
                }

                try {
                    fileWriter.write(content.toString());
                    fileWriter.flush();
                } finally {
                    // Closing in finally releases the file even when the write fails.
                    fileWriter.close();
                }

            } catch (Exception e) {

            }

        }

    }


    public static synchronized void logThrowable (Throwable t) {

        List<String> line = new ArrayList<String>();

        String msg = "";
        // A null throwable still writes a record with an empty message.
        if (t != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            msg = stringWriter.toString();
        }

        line.add(msg);
        writeLines(line);

    }

    public static synchronized void logMessage(String msg) {

        List<String> line = new ArrayList<String>();
        line.add(msg);
        writeLines(line);

    }



    public static synchronized void setup(String dir, String file, String oneHeader) {
        logDir = dir;
        header = oneHeader;
        fileName = file;
    }

}
