/*
 * Builds BSDIFF40 patches in memory and applies them with Patcher.patch. Each patch holds the
 * magic text and three 8-byte big-endian lengths: the gzipped control block, the gzipped diff
 * block and the new file size. Then come the three gzipped blocks. The result codes expected are 1
 * for success and 3, 4 and 2 when the old stream, the destination or the patch is null. A control
 * length that runs past the end of the patch, or a step longer than the announced size, must throw
 * IOException.
 */
package app.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Patcher applies a bsdiff-style patch (header, gzip control, diff and extra blocks) to the old file. */
public class PatcherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    /** One control step: add diff to the first diffLen old bytes, then copy extra. */
    private static byte[] patchFile(byte[] diff, byte[] extra, long newLen, long ctrlLenDelta) throws IOException {
        ByteArrayOutputStream ctrlRaw = new ByteArrayOutputStream();
        DataOutputStream c = new DataOutputStream(ctrlRaw);
        c.writeInt(diff.length);
        c.writeInt(extra.length);
        c.writeInt(0);
        byte[] ctrl = gzip(ctrlRaw.toByteArray());
        byte[] diffGz = gzip(diff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        // The eight magic bytes come first; the three header lengths follow as 8-byte longs.
        d.write("BSDIFF40".getBytes(StandardCharsets.US_ASCII));
        d.writeLong(ctrl.length + ctrlLenDelta);
        d.writeLong(diffGz.length);
        d.writeLong(newLen);
        d.write(ctrl);
        d.write(diffGz);
        d.write(gzip(extra));
        return out.toByteArray();
    }

    private static InputStream in(byte[] b) {
        return new ByteArrayInputStream(b);
    }

    @Test
    public void patchBuildsTheNewFile() throws Exception {
        byte[] old = "hello world".getBytes(StandardCharsets.US_ASCII);
        // Worked case: the diff {2,0,0,0,0} adds 2 to 'h' to give 'j' and leaves "ello" as it is.
        // The 7 extra bytes " there!" follow, so 5 + 7 = 12 matches the announced new size and
        // gives "jello there!".
        byte[] patch = patchFile(new byte[]{2, 0, 0, 0, 0}, " there!".getBytes(StandardCharsets.US_ASCII), 12, 0);
        File dest = tmp.newFile("new.bin");

        assertEquals(1, Patcher.patch(in(old), in(patch), dest));
        assertEquals("jello there!", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.US_ASCII));
    }

    @Test
    public void missingInputsAndCorruptPatchesAreRefused() throws Exception {
        byte[] old = "hello world".getBytes(StandardCharsets.US_ASCII);
        // A zero diff leaves the old bytes as they are. This patch is well formed, so each of the
        // three null checks below fails on its own argument.
        byte[] good = patchFile(new byte[5], " there!".getBytes(StandardCharsets.US_ASCII), 12, 0);
        File dest = tmp.newFile("out.bin");
        assertEquals(3, Patcher.patch(null, in(good), dest));
        assertEquals(4, Patcher.patch(in(old), in(good), null));
        assertEquals(2, Patcher.patch(in(old), null, dest));
        // A control block length past the end of the patch.
        byte[] badHeader = patchFile(new byte[5], " there!".getBytes(StandardCharsets.US_ASCII), 12, 1000);
        assertThrows(IOException.class, () -> Patcher.patch(in(old), in(badHeader), dest));
        // A control step that writes past the announced new size.
        byte[] tooLong = patchFile(new byte[5], " there!".getBytes(StandardCharsets.US_ASCII), 8, 0);
        assertThrows(IOException.class, () -> Patcher.patch(in(old), in(tooLong), dest));
    }
}
