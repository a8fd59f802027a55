package app.sms.pinyin.convert;

import android.content.Context;

/**
 * Initial by the shared character index table, with no locale-specific prefix or mark handling.
 */
public class GenericPinyinConverter extends AbstractPinyinConverter {
    public GenericPinyinConverter(Context context) {
        super(context);
    }
}
