/*
 * Keeps two fixed emoji, grinning then joy, in one unmodifiable list, and the instance supplier
 * returns that same list each time.
 */
package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the smileys page of the emoji lists. */
public final class ContentResolverWrapper {
    /**
     * Callers see the emoji in list order, and any write through the returned list throws
     * UnsupportedOperationException.
     */
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("😀", Collections.singletonList("grinning"), 0, 0, false, Collections.<GoogleEmoji>emptyList(), null),
            new GoogleEmoji("😂", Collections.singletonList("joy"), 0, 1, false, Collections.<GoogleEmoji>emptyList(), null)));

    public static final Supplier<List<GoogleEmoji>> instance = () -> ITEMS;

    private ContentResolverWrapper() {
    }
}
