package app.push.task;

/** The store of pushed pages; writers of app.cache.model.PageRecord lock on this class. */
public final class PushTaskDao {
    private PushTaskDao() {
    }
}
