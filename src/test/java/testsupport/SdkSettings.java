package testsupport;

import android.content.Context;

import java.lang.reflect.Field;

import app.settings.core.SettingsManager;

/** Drops a value a test stored through the app SDK's config bridge, so later tests read the default again. */
public final class SdkSettings {
    private SdkSettings() {
    }

    public static void remove(String key) throws Exception {
        Field context = SettingsManager.ConfigBridge.class.getDeclaredField("context");
        context.setAccessible(true);
        ((Context) context.get(SettingsManager.getConfigBridge())).getSharedPreferences("sdk_settings", Context.MODE_PRIVATE)
                .edit().remove(key).commit();
    }
}
