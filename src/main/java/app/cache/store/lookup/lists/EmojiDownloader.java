package app.cache.store.lookup.lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cache.store.lookup.GoogleEmoji;

/** Emoji data: a part of the nature page of the emoji lists. */
public final class EmojiDownloader {
    private static final List<GoogleEmoji> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new GoogleEmoji("🌸", Collections.singletonList("cherry_blossom"), 0, 7, false, Collections.<GoogleEmoji>emptyList(), null)));

    public static final Supplier<List<GoogleEmoji>> config = () -> ITEMS;

    private EmojiDownloader() {
    }
}
