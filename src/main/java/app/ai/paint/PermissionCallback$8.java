/*
 * Supplies the "ai_share_pref" SharedPreferences that hold all cache timestamps.
 * PermissionCallback.prefsLazy runs it once, on the first prefs() call; mode 0 is
 * Context.MODE_PRIVATE.
 */
package app.ai.paint;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cache.strings.AppSdk;

public final class PermissionCallback$8
        extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PermissionCallback$8 INSTANCE = new PermissionCallback$8();

    @Override
    public final SharedPreferences invoke() {
        return AppSdk.getContext().getSharedPreferences("ai_share_pref", 0);
    }

    public PermissionCallback$8() {
        super(0);
    }

}
