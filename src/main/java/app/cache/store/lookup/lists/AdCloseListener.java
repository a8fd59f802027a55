/*
 * Serves, through EmojiListSource, the emoji list that InputStateManager.of returns for the
 * CoinManager.instance and AppCacheDiskStore.INSTANCE lists, computed once at class
 * initialization.
 */
package app.cache.store.lookup.lists;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import java.util.List;
import util.util.InputStateManager;

public final class AdCloseListener implements EmojiListSource {
    @Deprecated
    public static final List<GoogleEmoji> ITEMS = InputStateManager.of(CoinManager.instance.get(), AppCacheDiskStore.INSTANCE.get());

    /**
     * Points at ITEMS, so all instances return one list.
     */
    public final List<GoogleEmoji> items = ITEMS;

    @Override
    public List<GoogleEmoji> getItems() {
        return this.items;
    }
}
