/*
 * Exposes one emoji list, read once from ContentResolverWrapper.instance when the class
 * initializes, through the EmojiListSource interface.
 */
package app.cache.store.lookup.lists;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import java.util.List;

public final class ActivityLauncher implements EmojiListSource {
    @Deprecated
    public static final List<GoogleEmoji> ITEMS = ContentResolverWrapper.instance.get();

    /**
     * Holds the same list object as ITEMS, so every instance returns one shared list.
     */
    public final List<GoogleEmoji> items = ITEMS;

    @Override
    public List<GoogleEmoji> getItems() {
        return this.items;
    }
}
