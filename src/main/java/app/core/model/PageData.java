package app.core.model;

import java.io.Serializable;

/**
 * Paging data of a classify screen.
 */
public final class PageData {
    private PageData() {
    }

    /**
     * Where a classify list is read from: item.token holds the classify id as a string, item.page
     * the row type its pages are shown with; state 1 shows placeholder rows as type 0, any other
     * state as type 1.
     */
    public static final class Cursor implements Serializable {
        public Item item;
        public int state;

        public final Item getItem() {
            return item;
        }

        public final void setItem(Item item) {
            this.item = item;
        }

        public final int getState() {
            return state;
        }

        public final void setState(int state) {
            this.state = state;
        }
    }

    /** The classify a cursor points at. */
    public static final class Item implements Serializable {
        public String token;
        public int page;

        public final String getToken() {
            return token;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        public final int getPage() {
            return page;
        }

        public final void setPage(int page) {
            this.page = page;
        }
    }
}
