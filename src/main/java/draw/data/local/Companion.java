package draw.data.local;

import com.db.AiDrawDatabase;

import app.db.dao.RecordDao;

import sdk.core.Engine.AppSdk;

public final class Companion {
    public static final Companion INSTANCE = new Companion();

    /**
     * Looks the database up again on every call; this getter caches nothing.
     */
    public final RecordDao getRecordDao() {
        return AiDrawDatabase.Companion.getInstance(AppSdk.getContext()).recordDao();
    }
}
