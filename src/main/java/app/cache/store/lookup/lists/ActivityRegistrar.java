/*
 * Builds one emoji list from four sources with three nested InputStateManager.of calls, once at
 * class initialization, and serves it through EmojiListSource.
 */
package app.cache.store.lookup.lists;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import java.util.List;
import util.util.InputStateManager;

public final class ActivityRegistrar implements EmojiListSource {
    /**
     * The innermost call takes the ContextProvider and AppCacheMallStore lists, and each outer
     * call takes the previous result with one more list.
     */
    @Deprecated
    public static final List<GoogleEmoji> ITEMS = InputStateManager.of(InputStateManager.of(InputStateManager.of(ContextProvider.instance.get(), AppCacheMallStore.instance.get()), AbuseListValidator.instance.get()), VipItemsStore.onClick.get());

    /**
     * Every instance shares this list with ITEMS.
     */
    public final List<GoogleEmoji> items = ITEMS;

    @Override
    public List<GoogleEmoji> getItems() {
        return this.items;
    }
}
