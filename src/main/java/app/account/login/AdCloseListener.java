package app.account.login;

/** Layout ids of the sign-in screens. */
public final class AdCloseListener {
    public static final int activity_getcode = R.layout.activity_getcode;

    private AdCloseListener() {
    }
}
