package app.cache.store;

import java.util.List;

import app.cache.store.lookup.GoogleEmoji;

/** One page of the emoji lists. */
public interface EmojiListSource {
    List<GoogleEmoji> getItems();
}
