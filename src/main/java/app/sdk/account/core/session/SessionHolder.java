package app.sdk.account.core.session;

/**
 * The account session of this process: whether the server asked to remember the sign-in.
 */
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();
    private volatile boolean remember;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean isRemember() {
        return remember;
    }

    /** Ends the session: nothing is remembered any more. */
    public void clear() {
        remember = false;
    }
}
