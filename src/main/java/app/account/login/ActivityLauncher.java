package app.account.login;

/** Drawable ids of the sign-in screens. */
public final class ActivityLauncher {
    public static final int get_code_normal = R.drawable.get_code_normal;
    public static final int get_code_press = R.drawable.get_code_press;

    private ActivityLauncher() {
    }
}
