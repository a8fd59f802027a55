package app.cache.page.ui.holder;

import java.util.HashMap;

public class PageRegistry {

    public static HashMap<String, PageSlot> pages = new HashMap<String, PageSlot>();

    public static void remove(String key) {
        pages.remove(key);
    }

    // The slot held for a placement, left in place; null when the key is absent.
    public static PageSlot find(String key) {
        return pages.get(key);
    }

    /**
     * Unlike remove, hands back the slot; null when the key is absent.
     */
    public static PageSlot take(String key) {
        return pages.remove(key);
    }

}
