/*
 * An output stream that keeps written bytes in a list of byte arrays that only grows. A full array
 * is kept and a new one is added, so nothing already written is copied. toByteArray joins the
 * arrays into one. The write methods and toByteArray lock on the stream. count - bufferStart is
 * always the write position inside buffer, where bufferStart is the number of bytes held by
 * earlier arrays.
 */
package app.stream.bytes;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ChunkedByteArrayOutputStream extends OutputStream {
    public final List<byte[]> buffers = new ArrayList<>();
    public static final byte[] EMPTY = new byte[0];
    public byte[] buffer;
    public int count;
    public int bufferStart;
    public int currentBufferIndex;

    public ChunkedByteArrayOutputStream() {
        this(1024);
    }

    public ChunkedByteArrayOutputStream(int initialSize) {
        if (initialSize < 0) {
            throw new IllegalArgumentException("Negative initial size: " + initialSize);
        } else {
            synchronized(this) {
                // buffer is still null here, so the first chunk gets exactly initialSize, which
                // may be zero.
                this.ensureNextBuffer(initialSize);
            }
        }
    }

    @Deprecated
    @Override
    public String toString() {
        return new String(this.toByteArray(), Charset.defaultCharset());
    }

    @Override
    public void write(byte[] data, int off, int len) {
        // The last test catches off + len overflowing int into a negative value.
        if (off >= 0 && off <= data.length && len >= 0 && off + len <= data.length && off + len >= 0) {
            if (len == 0) {
                return;
            }

            byte[] b = data;
            int currentOff = off;
            int currentLen = len;
            synchronized(this) {
                // newCount is the total after this write; it is stored only after every chunk has
                // been filled.
                int newCount = this.count + currentLen;
                int inBufferPos = this.count - this.bufferStart;
                while(currentLen > 0) {
                    int i;
                    i = Math.min(currentLen, this.buffer.length - inBufferPos);
                    // The source index moves ahead by the bytes already copied. Example: a
                    // 1024-byte first chunk holds 1000 bytes and 100 more are written. 24 bytes
                    // fill the chunk, then ensureNextBuffer(1100) adds a chunk of max(2048, 1100)
                    // = 2048 bytes, and the other 76 bytes land at its start.
                    System.arraycopy(b, currentOff + len - currentLen, this.buffer, inBufferPos, i);
                    currentLen -= i;
                    if (currentLen > 0) {
                        this.ensureNextBuffer(newCount);
                        inBufferPos = 0;
                    }
                }
                this.count = newCount;
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public synchronized byte[] toByteArray() {
        // Returns the shared EMPTY array when nothing was written; for any other count, a new
        // array is built.
        if (this.count == 0) {
            return EMPTY;
        } else {
            int remaining = this.count;
            byte[] newbuf = new byte[remaining];
            int pos = 0;
            for (byte[] buf : this.buffers) {
                // Chunks fill in order, so each one is copied whole except the last, which is cut
                // at the remaining count.
                int c = Math.min(buf.length, remaining);
                System.arraycopy(buf, 0, newbuf, pos, c);
                pos += c;
                remaining -= c;
                if (remaining == 0) {
                    break;
                }
            }
            return newbuf;
        }
    }

    @Override
    public void close() throws IOException {
        // Nothing to do
    }

    public final void ensureNextBuffer(int minimumCapacity) {
        if (this.currentBufferIndex < this.buffers.size() - 1) {
            this.bufferStart += this.buffer.length;
            this.currentBufferIndex++;
            this.buffer = this.buffers.get(this.currentBufferIndex);
        } else {
            int newBufferCapacity;
            if (this.buffer == null) {
                newBufferCapacity = minimumCapacity;
                this.bufferStart = 0;
            } else {
                // The next chunk is twice the current one, or minimumCapacity minus the current
                // chunk's start when that is larger.
                newBufferCapacity = Math.max(this.buffer.length << 1, minimumCapacity - this.bufferStart);
                this.bufferStart += this.buffer.length;
            }
            this.currentBufferIndex++;
            this.buffer = new byte[newBufferCapacity];
            this.buffers.add(this.buffer);
        }
    }

    @Override
    public synchronized void write(int oneByte) {
        int inBufferPos = this.count - this.bufferStart;
        // The current chunk is full, so the byte goes to the first slot of a new chunk.
        if (inBufferPos == this.buffer.length) {
            this.ensureNextBuffer(this.count + 1);
            inBufferPos = 0;
        }
        this.buffer[inBufferPos] = (byte)oneByte;
        this.count++;
    }
}
