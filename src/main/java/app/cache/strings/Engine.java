package app.cache.strings;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

/** Holds the string decoder the callers use (Engine.Strings.Decoder); decode hands its bytes back unchanged, as a UTF-8 String. */
public final class Engine {
    private Engine() {
    }

    /** The application context, as base.cache.strings.Engine keeps it. */
    public static android.content.Context getContext() {
        return base.cache.strings.Engine.INSTANCE.getContext();
    }

    /** The value kept under key in the preferences file name, or def when there is none. */
    public static String getValue(String name, String key, String def) {
        android.content.Context context = getContext();
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE).getString(key, def);
    }

    /** The form SignedRequest calls (Engine.AppSdk.getContext): app.cache.strings.AppSdk's context. */
    public static final class AppSdk {
        private AppSdk() {
        }

        public static Context getContext() {
            return app.cache.strings.AppSdk.getContext();
        }
    }

    public static final class Strings {
        private Strings() {
        }

        public static final class Decoder {
            private Decoder() {
            }

            public static String decode(byte[] bytes) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
        }
    }

    public static final class PrefsFactory {
        private PrefsFactory() {
        }

        public static final class PrefsOpener {
            private PrefsOpener() {
            }

            public static SharedPreferences open(Context context, String name) {
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
    }
}
