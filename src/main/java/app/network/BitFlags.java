package app.network;

/** A set of bit flags: which fields a request carries. */
public class BitFlags {
    public final int value;

    public BitFlags(int value) {
        this.value = value;
    }

    public boolean has(int flag) {
        return (value & flag) == flag;
    }
}
