/*
 * In the first test, setup names the folder, today's file and a header, and each logMessage
 * appends a line. LogFolder.startClean can finish after it returns, so the test polls until only
 * today's file is left; the finished day 20200102 is uploaded as JSON and 20200101 is deleted. The
 * second test covers the edge rules: a setup with empty names writes nothing, the 50 KB cap, and
 * trimOldLogs with an upload that returns false.
 */
package app.log2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Local logs: LogWriter appends to a daily file, LogFolder uploads the newest finished day and drops older ones. */
@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void linesGoToTheDailyFileAndFinishedDaysAreUploaded() throws Exception {
        File dir = tmp.newFolder("logs");
        // Today's file is named yyyyMMdd.log in the default time zone, the same pattern as the
        // 2020 files written below.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        LogWriter.setup(dir.getPath(), today, "app-1.0");
        LogWriter.logMessage("first");
        LogWriter.logMessage("second");
        // Each line is the header, a comma and space, the message and a newline.
        assertEquals("app-1.0, first\napp-1.0, second\n", read(new File(dir, today)));

        Files.write(new File(dir, "20200101.log").toPath(), "old".getBytes());
        Files.write(new File(dir, "20200102.log").toPath(), "yesterday".getBytes());
        List<String> uploads = new ArrayList<>();
        new LogFolder(dir.getPath(), payload -> uploads.add(payload)).startClean();
        long end = System.currentTimeMillis() + 5000;
        // More than one entry means cleaning has not finished; Thread.yield lets the cleaning
        // thread run, with a cap of 5 seconds.
        while (dir.list().length > 1 && System.currentTimeMillis() < end) {
            Thread.yield();
        }

        assertEquals(Arrays.asList(today), Arrays.asList(dir.list()));
        assertEquals(1, uploads.size());
        // The payload is a JSON object whose "error" field holds the uploaded file's text.
        assertEquals("yesterday", new JSONObject(uploads.get(0)).getString("error"));
    }

    @Test
    public void writeAndCleanRules() throws Exception {
        File dir = tmp.newFolder("logs2");
        // Nothing is written before setup gives a file name and header.
        LogWriter.setup(dir.getPath(), "", "");
        LogWriter.logMessage("lost");
        assertEquals(0, dir.list().length);

        // A file that would pass 50 KB starts over with the new entry.
        LogWriter.setup(dir.getPath(), "20200103.log", "h");
        char[] big = new char[30 * 1024];
        Arrays.fill(big, 'x');
        LogWriter.logMessage(new String(big));
        LogWriter.logMessage(new String(big));
        // Two 30 KB entries make 60 KB, past the cap, so the file holds only the second entry: "h,
        // ", 30720 x's and a newline.
        assertEquals("h, " + new String(big) + "\n", read(new File(dir, "20200103.log")));

        // A refused upload keeps the newest finished log and deletes only older ones.
        Files.write(new File(dir, "20200101.log").toPath(), "old".getBytes());
        Files.write(new File(dir, "20200102.log").toPath(), "mid".getBytes());
        // The upload callback returns false for every payload; after the trim, 20200101 and
        // 20200102 are gone and the current 20200103 file remains.
        new LogFolder(dir.getPath(), payload -> false).trimOldLogs();
        assertFalse(new File(dir, "20200101.log").exists());
        assertFalse(new File(dir, "20200102.log").exists());
        assertTrue(new File(dir, "20200103.log").exists());
    }
}
