/*
 * Exposes one emoji list, read once from CameraController.instance when the class initializes,
 * through the EmojiListSource interface.
 */
package app.cache.store.lookup.lists;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import java.util.List;

public final class ItemModel implements EmojiListSource {
    @Deprecated
    public static final List<GoogleEmoji> ITEMS = CameraController.instance.get();

    /**
     * Every instance shares this list with ITEMS.
     */
    public final List<GoogleEmoji> items = ITEMS;

    @Override
    public List<GoogleEmoji> getItems() {
        return this.items;
    }
}
