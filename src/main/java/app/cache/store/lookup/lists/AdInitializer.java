package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the travel page of the emoji lists. */
public final class AdInitializer {
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("🚗", Collections.singletonList("car"), 0, 12, false, Collections.<GoogleEmoji>emptyList(), null)));

    public static final Supplier<List<GoogleEmoji>> instance = () -> ITEMS;

    private AdInitializer() {
    }
}
