/*
 * Converter variant whose hooks drop two characters after a PREFIX match, skip one leading
 * right-to-left mark, and fold three excluded characters into a single replacement before the
 * table lookup.
 */
package app.sms.pinyin.convert;

import android.content.Context;

import app.camera.ui.StringHelper;

public class PinyinConverter extends AbstractPinyinConverter {
    public static final String PREFIX = StringHelper.transform("");
    public static final String EXCLUDED_ONE = StringHelper.transform("");
    public static final String EXCLUDED_TWO = StringHelper.transform("");
    public static final String EXCLUDED_THREE = StringHelper.transform("");

    public PinyinConverter(Context context) {
        super(context);
    }

    @Override
    public char normalizeChar(char c) {
        String s = String.valueOf(c);
        if (s.equals(EXCLUDED_ONE) || s.equals(EXCLUDED_TWO) || s.equals(EXCLUDED_THREE)) {
            // All three excluded characters become the same character, so they share whatever
            // index the table gives it.
            return '\u0623';
        }
        return super.normalizeChar(c);
    }

    // 跳过开头的从右到左标记
    @Override
    public int skipLength(char start) {
        if (start == '\u200F') {
            return 1;
        }
        return super.skipLength(start);
    }

    @Override
    public int findStartIndex(String text) {
        if (text.startsWith(PREFIX)) {
            // The offset is fixed at 2 whatever the length of PREFIX; the base class clamps it
            // when the text is shorter.
            return 2;
        }
        return super.findStartIndex(text);
    }
}
