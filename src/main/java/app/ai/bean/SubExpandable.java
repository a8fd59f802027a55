/*
 * Value object for a selectable entry that holds an id, a string key, a long value and a selected
 * flag. equals, hashCode and toString cover all four fields, so an instance works as a key in
 * hash-based collections only while the setters leave it unchanged. The masked constructor lets
 * the no-argument constructor fill every field with its default.
 */
package app.ai.bean;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubExpandable implements Serializable {
    public long id;

    public String key;

    public long value;

    public boolean selected;

    public SubExpandable(long id, String key, long value, boolean selected) {
        // Throws on a null key, so key is non-null in every object built through this constructor.
        Intrinsics.checkNotNullParameter(key, "key");
        this.id = id;
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final long getValue() {
        return value;
    }

    public final long getId() {
        return id;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setId(long id) {
        this.id = id;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public SubExpandable(long id, String key, long value, boolean selected, int mask,
            DefaultConstructorMarker marker) {
        // The no-argument constructor passes mask 15, covering bits 1 to 8, so it gets 0, an empty
        // key, 0 and false, and its null key is replaced before the null check runs.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : key, (mask & 4) != 0 ? 0L : value,
                (mask & 8) != 0 ? false : selected);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubExpandable)) {
            return false;
        }
        SubExpandable subExpandable = (SubExpandable) other;
        if (id != subExpandable.id) {
            return false;
        }
        // Compares the keys with an equality that tolerates null.
        if (!Intrinsics.areEqual(key, subExpandable.key)) {
            return false;
        }
        if (value != subExpandable.value) {
            return false;
        }
        return selected == subExpandable.selected;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // Folds the fields in order with multiplier 31; e.g. id 1, key "a" (hash 97), value 0 and
        // selected true give ((1*31+97)*31+0)*31+1 = 123009.
        int hash = ((((result * 31)
                + key.hashCode()) * 31)
                + Long.hashCode(value)) * 31;
        return hash + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SubExpandable(id=" + id
                + ", key=" + key
                + ", value=" + value
                + ", selected=" + selected
                + ')';
    }

    public SubExpandable() {
        this(0L, null, 0L, false, 15,
                (DefaultConstructorMarker) null);
    }
}
