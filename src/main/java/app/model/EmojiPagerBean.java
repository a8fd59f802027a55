/*
 * Wraps the list of items for one emoji page and compares pages by that list's contents.
 */
package app.model;

import java.util.List;

import app.data.model.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiPagerBean {
    public final List<ItemModel> list;

    @SuppressWarnings("unchecked")
    public EmojiPagerBean(List<? extends ItemModel> list) {
        // The cast keeps the caller's own list instance, so later changes to that list show in
        // getList, equals and hashCode.
        this.list = (List<ItemModel>) list;
    }

    public final List<ItemModel> getList() {
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmojiPagerBean)) {
            return false;
        }
        EmojiPagerBean other = (EmojiPagerBean) o;
        if (!Intrinsics.areEqual(list, other.list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the list, so a null list throws here, while equals accepts null.
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "EmojiViewPager2Bean(list=" + list + ")";
    }
}
