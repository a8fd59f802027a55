/*
 * Reads a stream whose bytes were masked with one XOR key and then decodes them as raw deflate
 * data, giving back the original bytes. read pulls output from the Inflater and, whenever it needs
 * input, fill reads up to 512 bytes from the wrapped stream, unmasks them in place and hands them
 * over. After close, reads, non-negative skips and available fail with IOException.
 */
package app.net.xor;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import app.camera.ui.StringHelper;

// Un-XORs the wrapped stream with a single-byte key and inflates the raw deflate data.
public class XorInputStream extends FilterInputStream {

    /**
     * true selects raw deflate with no zlib header or checksum.
     */
    public final Inflater inflater = new Inflater(true);

    /**
     * The Inflater keeps reading from this array, so fill overwrites it only after needsInput
     * reports it fully consumed.
     */
    public final byte[] inputBuffer = new byte[512];

    public boolean closed = false;

    /**
     * Set when inflation finishes or skip reaches the end; drives available.
     */
    public boolean eof = false;
    public final byte key;

    public byte[] singleByte = new byte[1];
    /**
     * Byte count of the last fill, or -1 once the wrapped stream ended.
     */
    public int readCount;

    public final byte[] skipBuffer = new byte[512];

    public XorInputStream(InputStream is, byte key2) {
        super(is);
        this.key = key2;
    }

    @Override
    public int available() throws IOException {
        checkOpen();
        // Only 0 or 1, a hint that more may follow, not a byte count.
        return this.eof ? 0 : 1;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            // The closed flag keeps a second close from ending the Inflater or closing the wrapped
            // stream again.
            this.inflater.end();
            this.in.close();
            this.closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        checkOpen();
        // & 255 turns a byte such as -16 into 240, keeping -1 free for end of stream.
        return read(this.singleByte, 0, 1) != -1 ? this.singleByte[0] & 255 : -1;
    }

    @Override
    public long skip(long value) throws IOException {
        if (value >= 0) {
            checkOpen();
            // Capped at Integer.MAX_VALUE and read in chunks of at most 512, e.g. skip(1300) reads
            // 512, 512, 276, stopping early at end of data.
            int toRead = (int) Math.min(value, 2147483647L);
            int skipped = 0;
            while (skipped < toRead) {
                int read = toRead - skipped;
                byte[] bArr = this.skipBuffer;
                if (read > bArr.length) {
                    read = bArr.length;
                }
                int count = read(this.skipBuffer, 0, read);
                if (count != -1) {
                    skipped += count;
                } else {
                    this.eof = true;
                    break;
                }
            }
            return (long) skipped;
        }
        throw new IllegalArgumentException(StringHelper.transform("") + value);
    }

    public final void checkOpen() throws IOException {
        if (this.closed) {
            throw new IOException(StringHelper.transform(""));
        }
    }

    // Reads the next chunk from the wrapped stream, removes the XOR mask and feeds it to the inflater.
    public void fill() throws IOException {
        checkOpen();
        // -1 means the wrapped stream ended before the deflate data did, reported as EOFException.
        this.readCount = this.in.read(this.inputBuffer, 0, this.inputBuffer.length);
        if (this.readCount != -1) {
            int i = 0;
            while (true) {
                int i2 = this.readCount;
                if (i < i2) {
                    // XOR with the same key twice restores a byte, so this undoes the mask.
                    this.inputBuffer[i] = (byte) (this.inputBuffer[i] ^ this.key);
                    i++;
                } else {
                    this.inflater.setInput(this.inputBuffer, 0, i2);
                    return;
                }
            }
        } else {
            throw new EOFException(StringHelper.transform(""));
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        checkOpen();
        if (buffer == null) {
            // throw null raises NullPointerException.
            throw null;
        } else if (byteOffset < 0 || byteCount < 0 || byteCount > buffer.length - byteOffset) {
            throw new IndexOutOfBoundsException();
        } else if (byteCount == 0) {
            return 0;
        } else {
            try {
                while (true) {
                    // A zero count with more input needed loops through fill; finished data, or a
                    // preset dictionary that this class cannot supply, ends the stream with -1.
                    int count = this.inflater.inflate(buffer, byteOffset, byteCount);
                    if (count != 0) {
                        return count;
                    }
                    if (this.inflater.finished() || this.inflater.needsDictionary()) {
                        this.eof = true;
                        return -1;
                    } else if (this.inflater.needsInput()) {
                        fill();
                    }
                }
            } catch (DataFormatException e) {
                String message = e.getMessage();
                // Corrupt deflate data surfaces as ZipException, an IOException, matching the
                // InputStream contract.
                throw new ZipException(message != null ? message : StringHelper.transform(""));
            }
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
