package app.core.common.policy;

import android.annotation.SuppressLint;
import android.content.Context;

import policy.common.core.StringDecoder;

import app.settings.core.LegacyPreferences;

@SuppressLint("LongLogTag")
public class PermissionItem extends LegacyPreferences {

    private static final String TAG = StringDecoder.transform("");
    private static final String PREF_KEY = StringDecoder.transform("");

    public static final String PREF_FLAG_KEY = StringDecoder.transform("");
    public static PermissionItem instance;

    public PermissionItem(Context context) {
        super(context, PREF_KEY);
    }

    public static PermissionItem getInstance(Context context) {
        if (null == instance) {
            synchronized (PermissionItem.class) {
                if (null == instance) {
                    instance = new PermissionItem(context.getApplicationContext());

                }
            }
        }
        return instance;
    }

    public boolean isFlagOn() {
        return getInt(PREF_FLAG_KEY, 1) == 1;
    }
}
