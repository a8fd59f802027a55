/*
 * Room DAO contract for the selected-picture history table. Insert and update replace on conflict,
 * delete matches on the primary key, and getAll returns every row ordered by UPDATE_TIME, newest
 * first.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.converter.RecordEntity;

import java.util.List;

@Dao
public interface RecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecordEntity record);

    @Delete
    void delete(RecordEntity record);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(RecordEntity record);

    /**
     * Unpaged, so each call loads the whole table into memory.
     */
    @Query("SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC")
    List<RecordEntity> getAll();

}
