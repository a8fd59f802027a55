package app.tracking.work;

/** The user's tags changed: broadcast to this app (the sync receiver runs a config sync at once). */
public final class TagWork {
    public static final String ACTION = "action_user_tags_changed";

    private TagWork() {
    }
}
