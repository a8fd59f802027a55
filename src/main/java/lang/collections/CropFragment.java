package lang.collections;

import kotlin.collections.IndexedValue;

/** Hands on to kotlin.collections.IndexedValue under the member names the callers use. */
public final class CropFragment<T> {
    public final IndexedValue<T> value;

    public CropFragment(IndexedValue<T> value) {
        this.value = value;
    }

    public int index() {
        return this.value.getIndex();
    }

    public T entry() {
        return this.value.getValue();
    }
}
