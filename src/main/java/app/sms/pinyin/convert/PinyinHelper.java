package app.sms.pinyin.convert;

import android.content.Context;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Hanyu pinyin of a name's first character (pinyin4j's dictionary), upper case without tones.
 */
public class PinyinHelper {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    private boolean loaded;

    public PinyinHelper(Context context) {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray('\u4e2d');
            loaded = true;
        } catch (RuntimeException e) {
            loaded = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The pinyin of the first character; one that has none gives PinyinInitials.DEFAULT_INITIAL, which sends
     * the caller to the character index table.
     */
    public String toPinyin(CharSequence text) throws Exception {
        char first = text.toString().trim().charAt(0);
        String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(first, format);
        return pinyin == null || pinyin.length == 0 ? PinyinInitials.DEFAULT_INITIAL : pinyin[0];
    }
}
