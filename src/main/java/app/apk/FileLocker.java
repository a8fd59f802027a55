/*
 * Wraps an exclusive java.nio lock on a named file. The constructor opens the channel,
 * tryAcquireLock takes or reuses the lock and releaseLock drops it. destroy releases the lock,
 * closes the channel and deletes the file, after which tryAcquireLock returns false. A failure in
 * the constructor is swallowed and leaves channel null, which also makes tryAcquireLock return
 * false.
 */
package app.apk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import app.io.FileCleaner;

public final class FileLocker {
    public FileLock lock;
    public File lockFile;
    public FileChannel channel;
    public FileOutputStream outputStream;

    public FileLocker(Context context, String subDir, String lockFileName) {
        try {
            lockFile = new File(subDir, lockFileName);

            if (!lockFile.exists()) {
                FileCleaner.cleanup(lockFile);
                lockFile.createNewFile();
            }

            // Opening with append false truncates the file. The lock belongs to this stream's
            // channel, so the stream must stay open for as long as the lock is held.
            outputStream = new FileOutputStream(lockFile, false);
            this.channel = outputStream.getChannel();
        } catch (Throwable ignored) {
        }
    }

    public final void releaseLock() {
        if (lock != null) {
            try {
                lock.release();
                lock = null;
            } catch (Throwable ignored) {
            }
        }
    }

    public synchronized final void destroy() {
        releaseLock();
        closeChannels();

        if (lockFile != null && lockFile.exists()) {
            lockFile.delete();
        }

        lockFile = null;
    }

    public synchronized final boolean tryAcquireLock() {

        if (lockFile == null) {
            return false;
        } else if (lock != null && lock.isValid()) {
            return true;
        } else if (channel == null) {
            return false;
        } else {
            try {
                // tryLock returns null when another process holds an overlapping lock and throws
                // when this JVM already holds one; both cases end in false without blocking.
                lock = channel.tryLock();
                if (lock != null) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public final void closeChannels() {
        if (channel != null) {
            FileCleaner.StreamCloser.closeQuietly(channel);
            channel = null;
        }
        if (outputStream != null) {
            FileCleaner.StreamCloser.closeStream(outputStream);
            outputStream = null;
        }
    }
}
