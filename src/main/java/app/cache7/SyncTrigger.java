package app.cache7;

/** What started a sync run. */
public enum SyncTrigger {
    /** The user asked to check for an app update. */
    MANUAL_CHECK_APP_UPDATE
}
