package app.util3;

/** The app's current state that the ad events report; its value stays null until something sets it. */
public final class AppState {
    public static final AppState current = new AppState();

    public volatile String value;
}
