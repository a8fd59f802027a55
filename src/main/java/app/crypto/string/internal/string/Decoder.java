package app.crypto.string.internal.string;

/** The string decoder the callers use; transform hands its first argument back unchanged (the key is ignored). */
public final class Decoder {
    public String transform(String s, String key) {
        return s;
    }
}
