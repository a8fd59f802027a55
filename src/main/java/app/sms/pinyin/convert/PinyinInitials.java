/*
 * Picks an index character for a name, keeping a PinyinHelper and the last chosen converter in
 * static fields that release clears. getInitial returns DEFAULT_INITIAL's first character for
 * blank text. It uses the helper when the helper is loaded and the app locale's language does not
 * match a fixed code. Otherwise, or on any exception, it falls back to a converter chosen by
 * Locale.getDefault().
 */
package app.sms.pinyin.convert;

import android.content.Context;

import java.util.Locale;

import app.net.util.AppResources;
import app.camera.ui.StringHelper;

public class PinyinInitials {
    public static AbstractPinyinConverter converter;
    public static PinyinHelper pinyinHelper;
    public static final String DEFAULT_INITIAL = StringHelper.transform("g+qb");

    public static Character getInitial(Context context, CharSequence text) {
        if (text == null || text.length() == 0 ||
                text.toString().trim().isEmpty() || text.toString().trim().equals("")) {
            return DEFAULT_INITIAL.charAt(0);
        }

        // 获取当前语言环境
        Locale locale = AppResources.getLocale();
        // The helper is created once and reused until release clears it.
        if (pinyinHelper == null)
            pinyinHelper = new PinyinHelper(context);

        boolean matchesLanguage = locale.getLanguage().equals(StringHelper.transform("GwI="));

        // 出错时按语言选择转换器
        try {
            if (pinyinHelper != null && pinyinHelper.isLoaded() && !matchesLanguage) {
                String initialStr = pinyinHelper.toPinyin(text).trim();
                // A helper result equal to DEFAULT_INITIAL goes to the fallback converter. One
                // other fixed value, or an empty result, gives DEFAULT_INITIAL's first character.
                // Any other result returns its first character.
                if (initialStr.equals(DEFAULT_INITIAL)) return getFallbackInitial(context, text);
                else if (StringHelper.transform("g+qf").equals(initialStr) || "".equals(initialStr))
                    return DEFAULT_INITIAL.charAt(0);
                return initialStr.charAt(0);
            }
            return getInitialByLanguage(context, text);
        } catch (Exception e) {
            // Any exception from the helper path is answered by the language-based converter
            // instead.
            return getInitialByLanguage(context, text);
        }
    }

    public static void release() {
        if (converter != null) converter = null;
        if (pinyinHelper != null) pinyinHelper = null;
    }

    public static Character getFallbackInitial(Context context, CharSequence text) {
        // Builds a new converter on every call, which reloads the index resource each time.
        FallbackPinyinConverter converter = new FallbackPinyinConverter(context);
        return converter.toInitial(text);
    }

    public static Character getInitialByLanguage(Context context, CharSequence text) {
        // The language comes from Locale.getDefault(), not from the AppResources locale that
        // getInitial checks.
        String locale = Locale.getDefault().getLanguage();

        if (locale.equals(StringHelper.transform("ABg="))) {
            // Each call replaces the cached converter with a new instance, which rebuilds its map
            // from resources.
            converter = new PinyinConverter(context);
        } else if (locale.equals(StringHelper.transform("FQI="))) {
            converter = new AlternatePinyinConverter(context);
        } else {
            converter = new GenericPinyinConverter(context);
        }

        return converter.toInitial(text);
    }
}
