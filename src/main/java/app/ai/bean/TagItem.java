/*
 * Tag record with an id, a name, a use count and a selected flag, compared by value over all four
 * fields.
 */
package app.ai.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagItem {

    public int id;
    public String tagName;
    public int count;
    public boolean selected;

    public TagItem(int i, String str, int i2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "tagName");
        id = i;
        tagName = str;
        count = i2;
        selected = z;
    }

    /**
     * Only bits 4 and 8 of i3 are tested: 4 resets count to 0 and 8 resets selected to false. For
     * example, i3 = 12 gives TagItem(i, str, 0, false). id and tagName always pass through as
     * given.
     */
    public TagItem(int i, String str, int i2, boolean z, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, str, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? false : z);
    }

    public final int getId() {
        return id;
    }

    public final String getTagName() {
        return tagName;
    }

    public String toString() {
        return "";
    }

    public int hashCode() {
        // The hash combines all four fields with the 31 multiplier, matching the fields that
        // equals compares.
        return (((((id * 31) + tagName.hashCode()) * 31) + count) * 31) + (selected ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagItem)) {
            return false;
        }
        TagItem tagItem = (TagItem) obj;
        return id == tagItem.id && Intrinsics.areEqual(tagName, tagItem.tagName) && count == tagItem.count && selected == tagItem.selected;
    }
}
