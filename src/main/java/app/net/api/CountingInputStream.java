/*
 * Input stream wrapper that passes each read and skip to the wrapped stream and adds the returned
 * amount to a public running count of bytes consumed.
 */
package app.net.api;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
    public long count = 0;
    public InputStream inputStream;

    public CountingInputStream(InputStream is) {
        super(is);
        inputStream = is;
    }

    @Override
    public int read() throws IOException {
        int result = inputStream.read();
        count += 1;
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        // Adds the number of bytes actually skipped, which may be fewer than n, rather than the
        // requested n.
        long result = inputStream.skip(n);
        count += result;
        return result;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        int result = inputStream.read(b, off, len);
        count += (long) result;
        return result;
    }

    @Override
    public int read(byte b[]) throws IOException {
        int result = inputStream.read(b);
        count += (long) result;
        return result;
    }
}
