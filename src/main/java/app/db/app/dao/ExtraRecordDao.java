package app.db.app.dao;

import androidx.room.Dao;

/**
 * DAO of the draw-record table (user_ai_draw_record); no queries are used yet.
 */
@Dao
public interface ExtraRecordDao {
}
