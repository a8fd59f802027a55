/*
 * Room entity mapped to the user_ai_draw_record table, declaring no columns.
 */
package app.db.converter;

import androidx.room.Entity;

@Entity(tableName = "user_ai_draw_record")
public final class DrawRecordEntity {
}
