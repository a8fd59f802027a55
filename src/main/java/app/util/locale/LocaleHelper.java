/*
 * Applies a chosen Locale to a Context's Resources and saves the choice in preferences under
 * KEY_LOCALE, either as language, '$', country or as a follow-system marker. setLocale and
 * saveLocale write the preference and then call applyLocale, which updates the configuration only
 * when language or country differ. getLocale reads the preference back, and resetToDefaultLocale
 * applies the JVM default without writing anything.
 */
package app.util.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ad.dialog.PrefsUtils;
import app.cache.strings.AppSdk;

public class LocaleHelper {
    public static void applyLocaleResource(Context context, int nameResId, int valueResId) {
        WeakReference<Context> context_final = new WeakReference<>(context);

        // nameResId wins whenever it is non-negative; valueResId is tried only when nameResId is
        // negative, and both negative resets to the default locale.
        if (nameResId >= 0) {
            Locale value = SupportedLocales.getLocale(nameResId);
            setLocale(context_final.get(), value);
        } else if (valueResId >= 0) {
            Locale fallback = SupportedLocales.getLocale(valueResId);
            setLocale(context_final.get(), fallback);
        } else {
            resetToDefaultLocale(context_final.get());
        }
    }

    /**
     * Compares char by char with null handling: two nulls are equal, one null is not, and two
     * Strings use String.equals.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }

        if (cs1 == null || cs2 == null) {
            return false;
        }

        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }

        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    public static void resetToDefaultLocale(Context context) {
        Configuration config;
        Resources res = context.getResources();
        config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = Locale.getDefault();
        config.setLocale(locale);
        context.createConfigurationContext(config);
        //noinspection deprecation
        res.updateConfiguration(config, dm);
    }

    public static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        saveLocale(context, locale, false);
    }

    public static void saveLocale(@NonNull Context context, @NonNull Locale locale, boolean followSystem) {
        if (followSystem) {
            // The marker contains no '$', so getLocale returns Locale.getDefault() for it.
            PrefsUtils.INSTANCE.putString(context, "KEY_LOCALE", "VALUE_FOLLOW_SYSTEM");
        } else {
            // Locale("en", "US") is stored as "en$US"; a locale with no country is stored as "en$"
            // and reads back with an empty country.
            String language = locale.getLanguage() + "$" + locale.getCountry();
            PrefsUtils.INSTANCE.putString(context, "KEY_LOCALE", language);
        }

        applyLocale(context, locale);
    }

    /**
     * The locale saved by saveLocale ("en$US" gives Locale("en", "US")), or the system default
     * when none is saved or the user follows the system.
     */
    public static Locale getLocale() {
        String saved = PrefsUtils.INSTANCE.getString(AppSdk.getContext(), "KEY_LOCALE");
        // Only the first '$' splits, so anything after it, including further '$' characters,
        // becomes the country.
        int split = saved.indexOf('$');
        if (split < 0) {
            return Locale.getDefault();
        }
        return new Locale(saved.substring(0, split), saved.substring(split + 1));
    }

    public static void applyLocale(Context mContext, Locale locale) {
        Resources resources = mContext.getResources();
        Configuration config = resources.getConfiguration();

        Locale current = config.locale;
        // Compares only language and country, so a locale that differs just in variant or script
        // leaves the configuration unchanged.
        if (!contentEquals(current.getLanguage(), locale.getLanguage()) ||
            !contentEquals(current.getCountry(), locale.getCountry())) {

            DisplayMetrics dm = resources.getDisplayMetrics();
            config.setLocale(locale);
            mContext.createConfigurationContext(config);
            resources.updateConfiguration(config, dm);
        }
    }
}
