package app.sdk;

import java.util.zip.CRC32;

public class Checksum {

    /**
     * crc32
     */
    public static long crc32(byte[] data) {
        try {
            CRC32 crc = new CRC32();
            crc.update(data);
            return crc.getValue();
        } catch (Exception e) {
            return -1;
        }
    }
}
