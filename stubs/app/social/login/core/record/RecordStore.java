// Stands in for the account SDK's third-party binding store (sign-in service), which is not part of this build.
package app.social.login.core.record;

import android.content.Context;

import app.social.sdk.session.SessionCallback;

/** The account service is absent here: every save reports an error to its callback. */
public class RecordStore {
    public RecordStore(Context context) {
    }

    public void save(int type, String openId, String code, String token, String name, String avatar, String extra,
                     SessionCallback<ItemInfo> callback) {
        if (callback != null) {
            callback.onError(-1, "account service unavailable");
        }
    }
}
