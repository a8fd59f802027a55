/*
 * Holds one picture-style choice: an id, a name, an image url, extra placeholder info and a
 * selected flag that can change, with value equality over all five fields.
 */
package app.model;

import app.ai.bean.PlaceholderItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * 图像样式条目实体
 */
public final class CreatePictureStyleItemEntity {
    public final String id;
    public final String name;
    public final String url;
    /**
     * The only mutable field, and equals and hashCode both include it, so toggling it changes the
     * item's hash; don't toggle an item while it is a key in a hash-based collection.
     */
    public boolean selected;
    public final PlaceholderItem info;

    public CreatePictureStyleItemEntity(String id, String name, String url, boolean selected,
            PlaceholderItem info) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.selected = selected;
        this.info = info;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final String getId() {
        return id;
    }

    public final PlaceholderItem getInfo() {
        return info;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreatePictureStyleItemEntity)) {
            return false;
        }
        CreatePictureStyleItemEntity other = (CreatePictureStyleItemEntity) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so null fields
        // compare without error.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (selected != other.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(info, other.info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences id, name, url and info with no null checks, so hashing
        // needs all four to be non-null.
        int hash = ((id.hashCode() * 31 + name.hashCode()) * 31 + url.hashCode())
                * 31;
        int selectedValue = selected ? 1 : 0;
        // The conditional yields selectedValue itself (1 or 0). For example, with hash 310 and
        // selected true the result is 311 * 31 + info.hashCode().
        return (hash + (selectedValue != 0 ? 1 : selectedValue)) * 31 + info.hashCode();
    }

    @Override
    public String toString() {
        return "CreatePictureStyleItemEntity(id=" + id + ", name=" + name + ", url="
                + url + ", selected=" + selected + ", info=" + info + ")";
    }
}
