/*
 * Maps the first meaningful character of a name to an index character, using a lookup table built
 * from a string-array resource. toInitial trims the text, then calls three overridable hooks to
 * cut a prefix, skip a leading mark and normalize the character, and then looks that character up.
 * With the default settings, any character missing from the table becomes '#'.
 */
package app.sms.pinyin.convert;

import android.content.Context;

import java.util.HashMap;

import app.sms.contact.R;
import app.camera.ui.StringHelper;

public abstract class AbstractPinyinConverter {
    public HashMap<Character, Character> charMap;
    public Context context;
    /**
     * When false, digits still map to '#', and other unknown characters map to the first character
     * of FALLBACK_INITIAL.
     */
    public boolean unknownAsHash = true;

    public static final String FALLBACK_INITIAL = StringHelper.transform("");

    public AbstractPinyinConverter(Context context) {
        super();
        StringHelper.transform("");
        this.context = context;
        if (charMap == null) {
            charMap = new HashMap<Character, Character>();
            initCharMap();
        }
    }

    // 每个条目的首字符即为该条目中所有字符的索引
    public final void initCharMap() {
        String[] indexArray = context.getResources().getStringArray(
                R.array.all_char_index_array);
        for (String index : indexArray) {
            int length = index.length();
            char indexChar = index.charAt(0);
            for (int i = 0; i < length; i++) {
                char c = index.charAt(i);
                // Earlier entries win. With entries "abc" then "bcd", a, b and c map to a, and
                // only d maps to b.
                if (!charMap.containsKey(c)) {
                    charMap.put(c, indexChar);
                }
            }
        }
    }

    public Character toInitial(CharSequence input) {
        String text = input.toString().trim();
        int offset = findStartIndex(text);
        // Math.min stops substring from throwing when a hook's offset is past the end of the
        // trimmed text; the result is then an empty string.
        text = text.substring(Math.min(offset, text.length()));
        int skip = text.isEmpty() ? 0 : skipLength(text.charAt(0));
        // An empty remainder, or one that holds only the skipped mark, yields '#'.
        if (skip >= text.length()) {
            return '#';
        }
        char firstChar = text.charAt(skip);
        firstChar = normalizeChar(firstChar);
        Character result = charMap.get(firstChar);
        return result != null ? result : (unknownAsHash ? '#'
                : ((firstChar >= '0' && firstChar <= '9') ? '#' : FALLBACK_INITIAL.charAt(0)));
    }

    public char normalizeChar(char c) {
        return c;
    }

    public int skipLength(char start) {
        return 0;
    }

    public int findStartIndex(String text) {
        return 0;
    }
}
