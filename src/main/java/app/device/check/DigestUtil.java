package app.device.check;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** Message digests by algorithm name. */
public final class DigestUtil {
    private DigestUtil() {
    }

    /** The digest of data; an empty array when the algorithm is not available. */
    public static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** The digest of the file's content; an empty array when it cannot be read or the algorithm is not available. */
    public static byte[] digestFile(String algorithm, File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            return digest.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
