// Stand-in for the account SDK's record provider (org.n.account, not present here): its address
// only; no provider answers it, so the stored account is always absent.
package org.n.account.core.data;

import android.content.Context;
import android.net.Uri;

public class DbProvider {
    /** Whether the provider's table holds a row; null until looked up. */
    public static Boolean tableExists;

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".account.record/record");
    }
}
