/*
 * Device helpers that work through reflection. They detect a HarmonyOS build through a vendor
 * system class, read Android system properties through the hidden SystemProperties class, and
 * clear input-method manager fields that still reference views of a given context. The reflective
 * steps run inside try blocks, so a failure falls back to false, to the default value, or to doing
 * nothing.
 */
package app.ad.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtil {
    public static boolean isHarmonyOs() {
        boolean z = false;
        try {
            Class<?> engineCls = Class.forName("com.huawei.system.BuildEx");
            ClassLoader classLoader = engineCls.getClassLoader();
            // Accepts the class only when its loader is non-null and has no parent, as a
            // system-level loader has, rather than the app's own loader; otherwise the result is
            // false.
            if (classLoader != null && classLoader.getParent() == null) {
                // getOsBrand is called as a static method, so the Class object passed to invoke is
                // ignored; only the exact string "harmony" counts.
                if ("harmony".equals(engineCls.getMethod("getOsBrand").invoke(engineCls))) {
                    z = true;
                }
                return z;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getPlatformVersion() {
        // Returns an empty string when the property is unset or cannot be read.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * 获取系统属性值
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            // Uses the one-argument get, so an unset key comes back empty and is replaced by
            // defaultValue below.
            Method get = clz.getDeclaredMethod("get", String.class);
            value = (String) get.invoke(clz, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
        return defaultValue;
    }

    // Nulls InputMethodManager view fields that still point to views of this context
    public static void clearStuckInputViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        final String[] viewNames = {
                "mCurRootView",
                "mServedView",
                "mNextServedView",
                "mLastSrvView"
        };

        Field[] inputMethodManagerClassFields = inputMethodManager.getClass().getDeclaredFields();
        Field f = null;
        for (String viewName : viewNames) {
            try {
                for (Field field : inputMethodManagerClassFields) {
                    // Field names are matched case-insensitively, and the first match wins.
                    if (field.getName().toLowerCase().compareTo(viewName.toLowerCase()) == 0) {
                        f = field;
                        break;
                    }
                }
                if (f != null) {
                    // These are private framework members, so access has to be opened before get
                    // and set.
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    Object obj_get = f.get(inputMethodManager);
                    if (obj_get instanceof View) {
                        View v = (View) obj_get;
                        // Only views whose context is this exact instance are cleared, so fields
                        // that point to views of other contexts stay untouched.
                        if (v.getContext() == context) {
                            f.set(inputMethodManager, null);
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }
}
