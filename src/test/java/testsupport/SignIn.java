package testsupport;

import app.cache.db.PageCache;
import app.sdk.auth.login.model.Record;
import app.widget.holder.AppContextHolder;

/** A signed-in user as a sign-in leaves one: the account record it saves (PageCache), on the context the app holds. */
public final class SignIn {
    private SignIn() {
    }

    public static void store(String userId, String token) {
        Record record = new Record();
        record.userId = userId;
        record.token = token;
        record.save(AppContextHolder.getContext(), true);
    }

    public static void clear() {
        PageCache.clear(AppContextHolder.getContext());
    }
}
