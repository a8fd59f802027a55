package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the activities page of the emoji lists. */
public final class ContextHelper {
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("⚽", Collections.singletonList("soccer"), 0, 10, false, Collections.<GoogleEmoji>emptyList(), null)));

    public static final Supplier<List<GoogleEmoji>> instance = () -> ITEMS;

    private ContextHelper() {
    }
}
