package app.core.net;

/** An entry read from a versioned file: the version byte it was written with and the bytes after it. */
public class AdContainer {
    public final byte version;
    public final byte[] data;

    public AdContainer(byte version, byte[] data) {
        this.version = version;
        this.data = data;
    }
}
