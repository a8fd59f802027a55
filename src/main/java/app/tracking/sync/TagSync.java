package app.tracking.sync;

/** The user's tags were synced: broadcast to this app (the sync receiver runs a config sync once, a little later). */
public final class TagSync {
    public static final String ACTION = "action_user_tags_synced";

    private TagSync() {
    }
}
