package app.util.locale;

import java.util.Locale;

import app.cache.strings.AppSdk;

/**
 * Resolves a locale from a string resource that holds its language tag, such as "zh-CN" or "en".
 */
public final class SupportedLocales {
    private SupportedLocales() {
    }

    public static Locale getLocale(int resId) {
        String tag = AppSdk.getContext().getString(resId);
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
