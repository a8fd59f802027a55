/*
 * Writes each byte masked with a single XOR key, the same masking XorInputStream removes, without
 * any compression.
 */
package app.net.xor;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends FilterOutputStream {
    public final byte key;

    public XorOutputStream(OutputStream out, byte key2) {
        super(out);
        this.key = key2;
    }

    @Override
    public void write(int oneByte) throws IOException {
        // With key 0x5A, 0x41 is written as 0x1B, and masking 0x1B again gives 0x41.
        this.out.write((oneByte & 255) ^ this.key);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        for (byte value : buffer) {
            write(value);
        }
    }

    /**
     * Every byte goes through write(int), so array writes are masked exactly as single writes are.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            write(buffer[offset + i]);
        }
    }
}
