package app.cache7;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** A synced module: its name and publish time; module names are stored encoded (m_n). */
public class ModuleRecord {
    public static final NameCodec codec = new NameCodec();
    public static final NameCodec Codec = codec;

    public String name;
    public long publishTime;

    public static final class NameCodec {
        /** Base64 of the UTF-8 name; null is stored as "". */
        public String encode(String name) {
            if (name == null) return "";
            return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
    }
}
