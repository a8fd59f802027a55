package app.core.remap.Companion.AnalyticsTracker;

import java.util.BitSet;

/** Flags for non-negative ints. */
public class FlagSet {
    public final BitSet bits = new BitSet();

    public void setFlag(int value, boolean on) {
        bits.set(value, on);
    }

    public boolean contains(int value) {
        return bits.get(value);
    }
}
