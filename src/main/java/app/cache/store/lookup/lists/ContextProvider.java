/*
 * Keeps one fixed emoji, wave, whose variants list holds two toned forms built inline. The
 * instance supplier returns the same unmodifiable list on every call.
 */
package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the people page of the emoji lists. */
public final class ContextProvider {
    /**
     * Only the outer list is unmodifiable. The variants list comes from Arrays.asList, which
     * allows set but not add or remove.
     */
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("👋", Collections.singletonList("wave"), 0, 2, false, Arrays.asList(new GoogleEmoji("👋🏻", Collections.singletonList("wave_tone1"), 1, 2, false, Collections.<GoogleEmoji>emptyList(), null), new GoogleEmoji("👋🏿", Collections.singletonList("wave_tone2"), 2, 2, false, Collections.<GoogleEmoji>emptyList(), null)), null)));

    public static final Supplier<List<GoogleEmoji>> instance = () -> ITEMS;

    private ContextProvider() {
    }
}
