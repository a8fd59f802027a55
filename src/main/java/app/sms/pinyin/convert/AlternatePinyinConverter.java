package app.sms.pinyin.convert;

import android.content.Context;

/**
 * Initial by the shared character index table, with no locale-specific prefix or mark handling.
 */
public class AlternatePinyinConverter extends AbstractPinyinConverter {
    public AlternatePinyinConverter(Context context) {
        super(context);
    }
}
