package app.data.category;

import java.util.List;

/** One group (tab) of the emoji pages: its emojis in order. */
public final class EmojiGroup {
    public final List<ItemModel> items;

    public EmojiGroup(List<ItemModel> items) {
        this.items = items;
    }

    public List<ItemModel> getItems() {
        return items;
    }
}
