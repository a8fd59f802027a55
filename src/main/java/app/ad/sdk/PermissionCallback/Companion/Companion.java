package app.ad.sdk.PermissionCallback.Companion;

import android.app.Activity;

import com.wasp.sdk.ui.ui.FActivity;

public class Companion {
    public static Class<? extends Activity> getActivityClass() {
        return FActivity.class;
    }
}
