package app.analytics.ping.core;

/** The ping state a signed request signs: the count of pings sent so far. */
public class PermissionItem {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
