package app.db.app.dao;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link ExtraRecordDao}.
 */
public final class ExtraRecordDaoImpl implements ExtraRecordDao {

    /** Type converters this DAO needs: none. */
    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }
}
