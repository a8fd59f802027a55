package app.sdk.auth.login.model;

import android.content.Context;

import app.cache.db.PageCache;

/**
 * The signed-in account as the server answers it: the session token and who it belongs to.
 */
public class Record {
    public String token;
    public String userId;
    public String nickname;
    public String phone;
    public int type;
    /** The signed session: its id, the host it belongs to and its state (1 = active). */
    public String sessionId;
    public String host;
    public int state;

    /**
     * Keeps this record as the signed-in account. With now true the write is finished before the
     * call returns; otherwise it goes to disk in the background.
     */
    public void save(Context context, boolean now) {
        PageCache.save(context, this, now);
    }
}
