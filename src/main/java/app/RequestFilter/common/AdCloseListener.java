package app.RequestFilter.common;

import painter.R;

/**
 * Layouts of the phone sign-in screen, handed on from R.layout.
 */
public final class AdCloseListener {
    public static final int activity_phone_login = R.layout.activity_phone_login;

    private AdCloseListener() {
    }
}
