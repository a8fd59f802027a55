package app.device.check;

import android.content.Context;

/** Looks up system services without letting a failing lookup escape. */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** The system service of that name, or null when the context has none or the lookup fails. */
    public static Object getSystemService2(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
