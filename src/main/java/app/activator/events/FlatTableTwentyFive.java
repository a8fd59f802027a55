package app.activator.events;

/**
 * Base of the activator's periodic tasks: each has a name, retry intervals and a sync interval,
 * runs in the background or not, and registers against the back-end's answer in its context.
 */
public abstract class FlatTableTwentyFive {
    protected final AppContext context;
    /** Set once a register call has passed its check. */
    public volatile boolean registered;

    protected FlatTableTwentyFive(AppContext context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract long[] getIntervals();

    public abstract long getSyncInterval();

    public abstract boolean isBackground();

    public abstract boolean register();
}
