/*
 * Holds a byte array and rewrites it through chainable steps: a 16-bit length prefix, a frame of
 * version byte, length, CRC32 and XOR-masked payload, or raw deflate compression. Each step
 * replaces b with its output, so the call order sets the nesting. Errors are swallowed, so a
 * failed step can leave partial output.
 */
package app.net.api;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import app.device.check.CloseUtils;

public class BytePacker {

    public byte[] b;

    public BytePacker(byte[] b) {
        this.b = b;
    }

    public byte[] getData() {
        return b;
    }

    public BytePacker withLengthPrefix() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = b.length;
            // Lengths over 65535 wrap: a 70000-byte payload gets the prefix 4464.
            int lowHigh = length & 0xffff;
            dos.writeShort(lowHigh);
            dos.write(b);
            dos.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            CloseUtils.closeQuietly(baos);
            CloseUtils.closeQuietly(dos);
        }
        b = baos.toByteArray();
        return this;
    }

    /**
     * Layout is 1 version byte (low 8 bits), a 4-byte length, a 4-byte CRC, then the payload,
     * giving a 9-byte header. Only the low 8 bits of mask affect each byte, and the CRC is
     * computed on the masked bytes.
     */
    public BytePacker encodeFrame(int version, int mask) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(version);
            int length = b.length;
            dos.writeInt(length);
            // masks the payload in place before the checksum is taken
            for (int i = 0; i < length; i++) {
                b[i] = (byte) (b[i] ^ mask);
            }
            CRC32 crc = new CRC32();
            crc.update(b);
            long value = crc.getValue();
            // CRC32 gives an unsigned 32-bit value in a long; the cast keeps those 32 bits as an
            // int.
            dos.writeInt((int) value);
            dos.write(b);
            dos.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            CloseUtils.closeQuietly(baos);
            CloseUtils.closeQuietly(dos);
        }
        b = baos.toByteArray();
        return this;
    }

    public BytePacker deflate() {
        // nowrap=true produces raw deflate data with no zlib header or trailer.
        Deflater d = new Deflater(Deflater.BEST_COMPRESSION, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(baos, d);
        try {
            dos.write(b);
        } catch (Exception e) {
           ignoreError(e);
        }
        try {
            // finish must run before reading baos, or the last compressed block is missing.
            dos.finish();
            dos.flush();
        } catch (IOException e) {
            ignoreError(e);
        } finally {
            CloseUtils.closeQuietly(dos);
            CloseUtils.closeQuietly(baos);
            // A Deflater passed into the stream is not ended by closing it, so its native memory
            // is released here.
            d.end();
        }
        b = baos.toByteArray();
        return this;
    }

    // errors are deliberately ignored
    public static void ignoreError(Throwable th) {
    }
}
