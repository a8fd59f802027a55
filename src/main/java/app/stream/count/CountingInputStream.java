/*
 * Wraps an input stream and adds to a public counter the number of bytes that each read or skip
 * reports; the end-of-stream result of -1 is not counted.
 */
package app.stream.count;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream wrapper that counts the bytes read.
 */
public class CountingInputStream extends FilterInputStream {
    /**
     * Running total of bytes read or skipped; it is never reset, and calls that throw leave it
     * unchanged.
     */
    public long count = 0;

    public InputStream input;

    public CountingInputStream(InputStream input) {
        super(input);
        this.input = input;
    }

    @Override
    public int read() throws IOException {
        int result = input.read();
        if (result != -1) {
            count++;
        }
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        // skip may move fewer than n bytes, and the amount actually skipped is what gets counted.
        long result = this.input.skip(n);
        count += result;
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = this.input.read(b, off, len);
        if (result != -1) {
            count += result;
        }
        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Calls the wrapped stream directly rather than going through FilterInputStream, so bytes
        // are not counted again by the overridden three-argument read.
        int result = this.input.read(b);
        if (result != -1) {
            count += result;
        }
        return result;
    }
}
