package app.ui.base;

/**
 * String resource ids of the list footer's messages, read by FooterViewHolder.
 */
public final class ResourceStrings {
    public static final int loading = R.string.loading;
    public static final int store_no_more = R.string.store_no_more;
    public static final int no_network = R.string.no_network;
    public static final int done = R.string.done;

    private ResourceStrings() {
    }
}
