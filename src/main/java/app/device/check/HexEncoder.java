package app.device.check;

/** Lower-case hex text of bytes. */
public final class HexEncoder {
    private HexEncoder() {
    }

    public static String encode(byte[] data) {
        return HashHelper.toHex(data);
    }
}
