package almebex.crashinfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One crash report: the crashing thread and the data the reporters add, kept in memory with the trace. */
public class ActivityResolver implements Serializable {
    public final transient Thread thread;
    public final MemoryWriter storage = new MemoryWriter();

    public ActivityResolver(Thread thread, Throwable throwable) {
        this.thread = thread;
        if (throwable != null) {
            ByteArrayOutputStream trace = new ByteArrayOutputStream();
            PrintWriter out = new PrintWriter(trace);
            throwable.printStackTrace(out);
            out.flush();
            storage.putBytes("trace", trace.toByteArray());
        }
    }

    public Thread getThread() {
        return thread;
    }

    public MemoryWriter getStorage() {
        return storage;
    }

    public static class MemoryWriter implements Serializable {
        public final Map<String, byte[]> entries = new LinkedHashMap<>();

        public void putBytes(String key, byte[] value) {
            entries.put(key, value);
        }

        public byte[] readBytes(String key) {
            return entries.get(key);
        }

        /** All entries, each as its name, a line break and its bytes. */
        public byte[] getData() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                byte[] name = (entry.getKey() + "\n").getBytes(StandardCharsets.UTF_8);
                out.write(name, 0, name.length);
                out.write(entry.getValue(), 0, entry.getValue().length);
                out.write('\n');
            }
            return out.toByteArray();
        }
    }
}
