package app.startup.tasks;

/** Whether showing ad effects is blocked for this process; nothing blocks them unless set. */
public final class AppBootstrap {

    public static volatile boolean blocked;

    private AppBootstrap() {
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
