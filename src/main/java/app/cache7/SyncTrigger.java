package app.cache7;

/** What started a sync run. */
public enum SyncTrigger {
    /** The user asked to check for an app update. */
    MANUAL_CHECK_APP_UPDATE(true),
    /** The app came to the foreground (TriggerType.NetworkHub). */
    APP_FOREGROUND(false),
    /** The user's tags changed (the sync receiver, ActivityLauncher). */
    USER_TAGS_UPDATED(false);

    /** Whether the user started the run (EventLogger's source "1"). */
    public final boolean enabled;

    SyncTrigger(boolean enabled) {
        this.enabled = enabled;
    }
}
