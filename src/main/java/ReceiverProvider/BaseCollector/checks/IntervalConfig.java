package ReceiverProvider.BaseCollector.checks;

/** A collector's schedule: pairs of times (values) with one check code a pair. */
public class IntervalConfig {
    public final long[] values;
    public final int[] codes;

    public IntervalConfig(long[] values, int[] codes) {
        this.values = values;
        this.codes = codes;
    }

    public long[] getValues() {
        return values;
    }

    public int[] getCodes() {
        return codes;
    }
}
