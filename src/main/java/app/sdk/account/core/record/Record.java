package app.sdk.account.core.record;

import android.content.ContentValues;
import android.content.Context;

import org.n.account.core.data.DbProvider;

/**
 * The account as the account provider stores it: one row of its table.
 */
public class Record {
    public String username;
    public String nickname;
    public int type;
    public String email;
    public String phone;
    public String country;
    public String hash;
    public int status;
    public int flag;
    public String extra;
    public long rowId;
    public String content;
    public String sessionKey;
    public long timestamp;
    public String remark;
    public String signature;

    /** Writes this account into the provider's table; nothing is kept when no provider answers. */
    public void save(Context context) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("nickname", nickname);
        values.put("type", type);
        values.put("signature", signature);
        try {
            context.getContentResolver().insert(DbProvider.getContentUri(context), values);
        } catch (RuntimeException e) {
            // no provider: the account stays unsaved
        }
        RecordCache.reset(context);
    }
}
