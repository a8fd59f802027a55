/*
 * Singleton whose getRecordDao asks AiDrawDatabase for its instance on each call, using the
 * context from AppSdk, and returns that database's RecordDao.
 */
package draw.data.local;

import com.db.AiDrawDatabase;

import app.db.dao.RecordDao;

import app.cache.strings.AppSdk;

public final class Companion {
    public static final Companion INSTANCE = new Companion();

    public final RecordDao getRecordDao() {
        return AiDrawDatabase.companion.getInstance(AppSdk.getContext()).recordDao();
    }
}
