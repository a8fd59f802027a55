/*
 * Serializable group record: an id, a title, a subtitle, a list of SubExpandable children and a
 * selected flag. equals and hashCode compare all five fields by value. The no-argument constructor
 * goes through the bitmask constructor, which replaces masked arguments with defaults before the
 * checking constructor rejects nulls.
 */
package app.ai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableGroup implements Serializable {

    public long id;
    public String title;
    public String subTitle;
    public List<SubExpandable> list;
    public boolean selected;

    /**
     * title, subTile and list must be non-null; a null throws here, so the fields start non-null.
     */
    public ExpandableGroup(long j, String title, String subTile, List<SubExpandable> list, boolean selected) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTile, "subTile");
        Intrinsics.checkNotNullParameter(list, "list");
        this.id = j;
        this.title = title;
        this.subTitle = subTile;
        this.list = list;
        this.selected = selected;
    }


    public String toString() {
        return "ExpandableGroup(id=" + id + ", title=" + title + ", subTile=" + subTitle + ", list=" + list + ", selected=" + selected + ')';
    }

    public int hashCode() {
        // Standard 31-multiplier hash over all five fields, so it changes whenever a setter
        // changes a field; a group kept in a hash-based collection must not be changed while it is
        // stored there.
        return (((((((Long.hashCode(id) * 31) + title.hashCode()) * 31) + subTitle.hashCode()) * 31) + list.hashCode()) * 31) + (selected ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpandableGroup)) {
            return false;
        }
        ExpandableGroup expandableGroup = (ExpandableGroup) obj;
        return id == expandableGroup.id && Intrinsics.areEqual(title, expandableGroup.title) && Intrinsics.areEqual(subTitle, expandableGroup.subTitle) && Intrinsics.areEqual(list, expandableGroup.list) && selected == expandableGroup.selected;
    }

    /**
     * Each set bit of i swaps its argument for a default: 1 id to 0, 2 title to "", 4 subtitle to
     * "", 8 list to a new ArrayList, 16 selected to false. For example, i = 10 (bits 2 and 8)
     * keeps id, subtitle and selected but gives an empty title and a fresh list.
     */
    public ExpandableGroup(long j, String title,  String subTitle, List<SubExpandable> list,
                           boolean selected, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? "" : title, (i & 4) != 0 ? "" : subTitle, (i & 8) != 0 ? new ArrayList<>() : list, (i & 16) == 0 ? selected : false);
    }

    public ExpandableGroup() {
        // Mask 31 sets all five bits, so the nulls passed here are replaced before the non-null
        // checks run.
        this(0, null, null, null, false, 31, null);
    }

    public final long getId() {
        return id;
    }

    public final void setId(long j) {
        id = j;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final void setSubTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        subTitle = str;
    }

    public final List<SubExpandable> getList() {
        return list;
    }

    public final void setList(List<SubExpandable> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public final void setSelected(boolean z) {
        selected = z;
    }


}
