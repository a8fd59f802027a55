package app.device.check;

import java.nio.charset.StandardCharsets;

/** The string decoder the callers use; toText hands its bytes back unchanged, as a UTF-8 String. */
public final class ByteSwapper {
    private ByteSwapper() {
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
