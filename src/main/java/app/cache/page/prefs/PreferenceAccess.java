package app.cache.page.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.camera.ui.StringHelper;

import app.cache.strings.AppSdk;
import app.prefs.cache.PrefsOpener;
import app.device.check.ProcessNameHelper;

public class PreferenceAccess {
    public static String getAltPrefsName() {
        return ProcessNameHelper.getProcessName() + StringHelper.transform("") + StringHelper.transform("");
    }

    public static String getPrefsName() {
        return ProcessNameHelper.getProcessName() + StringHelper.transform("") + StringHelper.transform("");
    }

    public static SharedPreferences getAltPrefs() {
        Context context = AppSdk.getContext();
        String name = getAltPrefsName();
        return PrefsOpener.open(context, name);
    }

    public static SharedPreferences getPrefs() {
        Context context = AppSdk.getContext();
        String name = getPrefsName();
        return PrefsOpener.open(context, name);
    }

    public static SharedPreferences.Editor getAltEditor() {
        return getAltPrefs().edit();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
