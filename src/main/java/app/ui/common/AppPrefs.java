package app.ui.common;

import app.account.login.VipStatusManager;

/** App state read by the tab host; the login state hands on to VipStatusManager. */
public final class AppPrefs {

    public static final AppPrefs instance = new AppPrefs();

    private AppPrefs() {
    }

    public boolean isLoggedIn() {
        return VipStatusManager.INSTANCE.isLoggedIn();
    }
}
