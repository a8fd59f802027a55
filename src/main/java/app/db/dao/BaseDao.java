/*
 * Room DAO interface declaring no methods.
 */
package app.db.dao;

import androidx.room.Dao;

@Dao
public interface BaseDao {
}
