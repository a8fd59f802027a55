package app.core.common.policy;

import policy.common.core.StringDecoder;

import app.cache.strings.AppSdk;

import app.cache.ipc.PrefsHelper;

import app.config4.ConfigManager;

public class ActivityLauncher {

    private static final String KEY_FLAG_1 = StringDecoder.transform("");
    public static final String PREF_NAME = StringDecoder.transform("");
    public static final String KEY_FLAG_2 = StringDecoder.transform("");
    public static final String KEY_FLAG_3 = StringDecoder.transform("");
    public static final String KEY_FLAG_4 = StringDecoder.transform("");

    // Returns true when a flag is already stored; otherwise stores the first matching flag.
    public static boolean checkAndEnable() {

        boolean flag4 = PrefsHelper.getBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_4, false);
        boolean flag2 = PrefsHelper.getBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_2, false);
        boolean flag3 = PrefsHelper.getBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_3, false);

        if (!flag4 && !flag2 && !flag3) {
            if (ConfigManager.hasFirstFlag(AppSdk.getContext())) {
                PrefsHelper.putBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_2, true);
                log(StringDecoder.transform(""));
                return true;
            }
            if (ConfigManager.hasSecondFlag(AppSdk.getContext())) {
                PrefsHelper.putBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_3, true);
                log(StringDecoder.transform(""));
                return true;
            }
            if (ConfigManager.hasThirdFlag(AppSdk.getContext())) {
                log(StringDecoder.transform(""));
                return true;
            }
            if (ConfigManager.isConnected(AppSdk.getContext())) {
                PrefsHelper.putBoolean(AppSdk.getContext(), PREF_NAME, KEY_FLAG_4, true);
                log(StringDecoder.transform(""));
                return true;
            }
            return false;
        }

        log(StringDecoder.transform("")
                + flag4 + StringDecoder.transform("") + flag2
                + StringDecoder.transform("") + flag3);
        return true;
    }

    public static void log(String info) {
    }
}
