package app.sms.pinyin.convert;

import android.content.Context;

/**
 * Initial by the shared character index table, for names the pinyin dictionary gives no initial for.
 */
public class FallbackPinyinConverter extends AbstractPinyinConverter {
    public FallbackPinyinConverter(Context context) {
        super(context);
    }
}
