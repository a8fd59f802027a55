package studio.storage.local.prefs;

import com.blankj.utilcode.util.SPUtils;

/** Access to the app's default preferences (utilcode SPUtils), where the guide flag is kept. */
public final class Checks {

    private Checks() {
    }

    public static SPUtils prefs() {
        return SPUtils.getInstance();
    }
}
