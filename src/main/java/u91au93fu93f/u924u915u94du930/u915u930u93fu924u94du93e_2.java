package u91au93fu93f.u924u915u94du930;

import java.util.Iterator;

import kotlin.ranges.IntRange;

/** Hands on to kotlin.ranges.IntRange (an inclusive int range, iterated as Integers). */
public final class u915u930u93fu924u94du93e_2 implements Iterable<Integer> {
    private final IntRange range;

    public u915u930u93fu924u94du93e_2(int start, int endInclusive) {
        this.range = new IntRange(start, endInclusive);
    }

    @Override
    public Iterator<Integer> iterator() {
        return this.range.iterator();
    }
}
