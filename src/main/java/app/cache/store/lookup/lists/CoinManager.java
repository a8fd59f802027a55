package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the food page of the emoji lists. */
public final class CoinManager {
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("🍎", Collections.singletonList("apple"), 0, 8, false, Collections.<GoogleEmoji>emptyList(), null)));

    public static final Supplier<List<GoogleEmoji>> instance = () -> ITEMS;

    private CoinManager() {
    }
}
