package app.cache7;

/** A module's status item of the sync answer: its key prefix and version. */
public interface AppStatusTable {
    String getPrefix();

    int getVersion();
}
