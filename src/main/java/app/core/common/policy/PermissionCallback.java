package app.core.common.policy;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import policy.common.core.StringDecoder;

import app.settings.core.LegacyPreferences;

@SuppressLint("LongLogTag")
public class PermissionCallback extends LegacyPreferences {

    private static final String TAG = StringDecoder.transform("");
    private static final String PREF_KEY = StringDecoder.transform("");
    private static final String KEY_SUFFIX = StringDecoder.transform("");

    public static volatile PermissionCallback instance;

    public PermissionCallback(Context context) {
        super(context, PREF_KEY);
    }

    public static PermissionCallback getInstance(Context context) {
        if (null == instance) {
            synchronized (PermissionCallback.class) {
                if (null == instance) {
                    instance = new PermissionCallback(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public boolean isAllowed(@Nullable String permission) {
        return !Strings.isNullOrEmpty(permission) && this.getInt(permission + KEY_SUFFIX, 1) == 1;
    }
}
