package app.cache4;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLSession;

import app.camera.ui.StringHelper;

import app.device.check.HashHelper;
import app.device.check.ProcessNameHelper;
import app.io.IOUtils;

public class TlsSessionCache {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, StringHelper.transform(""));
        }
    });
    public static LruCache<String, byte[]> memoryCache = new LruCache<String, byte[]>(8388608) {
        @Override
        public int sizeOf(String key, byte[] value) {
            return entrySize(key, value);
        }

        public int entrySize(String key, byte[] value) {
            return value.length;
        }
    };

    @Nullable
    public static String buildKey(String host, int port) {
        StringBuilder sb = new StringBuilder();
        sb.append(CacheFiles.checksum(ProcessNameHelper.getProcessName().getBytes()));
        sb.append('_');
        sb.append(CacheFiles.checksum(host.getBytes()));
        sb.append('_');
        String cachedIp = DnsCache.getCachedIp(host);
        if (cachedIp == null) {
            return null;
        }
        sb.append(CacheFiles.checksum(cachedIp.getBytes()));
        sb.append('_');
        sb.append(CacheFiles.checksum(String.valueOf(port).getBytes()));
        return sb.toString();
    }

    public static byte[] getSession(String host, int port) {
        if (CacheFiles.isCacheUsable()) {
            return null;
        }
        return loadSession(host, port);
    }

    public static void putSession(SSLSession session, byte[] data) {
        writeSession(session, data);
    }

    public static void storeSessionAsync(SSLSession session, byte[] data) {
        session.getPeerHost();
        if (!CacheFiles.isCacheUsable()) {
            executor.submit(new SaveTask(session, data));
        }
    }

    public static boolean isFresh(File file) {
        return System.currentTimeMillis() - file.lastModified() < 86400000;
    }

    @Nullable
    public static byte[] loadSession(String host, int port) {
        String key = buildKey(host, port);
        if (key == null) {
            return null;
        }
        byte[] cached = memoryCache.get(key);
        if (cached != null) {
            return cached;
        }
        File file = CacheFiles.cacheFile(key);
        if (file != null && file.exists()) {
            if (!isFresh(file)) {
                file.delete();
            } else {
                byte[] stored = readFile(file);
                if (stored != null) {
                    memoryCache.put(key, stored);
                    return stored;
                }
            }
        }
        return null;
    }

    public static void writeSession(SSLSession session, byte[] data) {
        String key = buildKey(session.getPeerHost(), session.getPeerPort());
        if (key == null) {
            return;
        }
        memoryCache.put(key, data);
        File[] files = CacheFiles.getCacheDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.contains(StringHelper.transform(""));
            }
        });
        if (files != null) {
            int maxFiles = CacheFiles.getMaxFiles();
            if (files.length >= maxFiles) {
                ArrayList<File> list = new ArrayList<>(Arrays.asList(files));
                for (File file : list) {
                    if (!isFresh(file)) {
                        file.delete();
                    }
                }
                if (files.length > maxFiles) {
                    // Oldest files first
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File file, File other) {
                            long lastModified = file.lastModified();
                            long otherLastModified = other.lastModified();
                            if (lastModified == otherLastModified) {
                                return 0;
                            }
                            if (lastModified > otherLastModified) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                    for (File file : list) {
                    }
                    while (list.size() >= maxFiles) {
                        list.remove(0).delete();
                    }
                }
            }
        }
        File file = CacheFiles.cacheFile(key);
        if (file == null) {
            return;
        }
        String storedHash = StringHelper.transform("");
        if (file.exists()) {
            byte[] stored = readFile(file);
            if (stored != null) {
                storedHash = HashHelper.hash(stored);
            }
        }
        if (TextUtils.equals(HashHelper.hash(data), storedHash)) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.close();
        } catch (IOException e) {
            return;
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
        }
    }

    public static class SaveTask implements Runnable {
        public final byte[] data;
        public final SSLSession session;

        public SaveTask(SSLSession session, byte[] data) {
            this.session = session;
            this.data = data;
        }

        @Override
        public void run() {
            TlsSessionCache.putSession(this.session, this.data);
        }
    }

    public static byte[] readFile(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeStream(fileInputStream);
        }
    }
}
