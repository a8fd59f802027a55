package app.core.remap.Companion.AnalyticsTracker;

import java.util.Arrays;

/** Sorted int-to-int table: findIndex gives an entry's index (negative when absent). */
public class IndexTree {
    public int[] keys = new int[0];
    public int[] values = new int[0];

    public int findIndex(int key) {
        return Arrays.binarySearch(keys, key);
    }

    public int valueAt(int index) {
        return values[index];
    }

    public void put(int key, int value) {
        int index = findIndex(key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        int[] k = new int[keys.length + 1];
        int[] v = new int[values.length + 1];
        System.arraycopy(keys, 0, k, 0, index);
        System.arraycopy(values, 0, v, 0, index);
        k[index] = key;
        v[index] = value;
        System.arraycopy(keys, index, k, index + 1, keys.length - index);
        System.arraycopy(values, index, v, index + 1, values.length - index);
        keys = k;
        values = v;
    }
}
