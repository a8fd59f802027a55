/*
 * Reads and adds rows of tb_work in works.db as WorkItem objects. Both methods go through one
 * process-wide open helper built lazily from the application context, and ordering by descending
 * autoincrement id puts the latest inserts first.
 */
package datasource

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.work.WorkItem

/**
 * The user's saved works (table tb_work: id, path), newest first, read a page at a time.
 */
class PageDataSource {

    /**
     * Page [page] (from 1) of [pageSize] works; an empty list past the end.
     */
    fun fetchPages(context: Context, page: Int, pageSize: Int): ArrayList<WorkItem> {
        val result = ArrayList<WorkItem>()
        if (page < 1 || pageSize < 1) return result
        // Page 3 of size 20 skips 40 rows: offset (3-1)*20 = 40, and the limit string becomes
        // "40,20", SQLite's offset,count form.
        val offset = (page - 1) * pageSize
        helper(context).readableDatabase.query(
            TABLE, arrayOf(COLUMN_ID, COLUMN_PATH), null, null, null, null,
            "$COLUMN_ID DESC", "$offset,$pageSize"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(WorkItem().apply {
                    workId = cursor.getInt(0)
                    path = cursor.getString(1)
                })
            }
        }
        return result
    }

    /**
     * Stores a work by its path; the id is given by the table.
     */
    fun submit(context: Context, work: WorkItem) {
        val values = ContentValues().apply { put(COLUMN_PATH, work.path) }
        val id = helper(context).writableDatabase.insert(TABLE, null, values)
        // insert gives -1 on failure, so the item keeps its old id; on success the new row id is
        // written back.
        if (id > 0) work.workId = id.toInt()
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE ($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_PATH TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private const val DB_NAME = "works.db"
        private const val TABLE = "tb_work"
        private const val COLUMN_ID = "id"
        private const val COLUMN_PATH = "path"

        @Volatile
        private var shared: Helper? = null

        private fun helper(context: Context): Helper =
            shared ?: synchronized(this) {
                shared ?: Helper(context.applicationContext).also { shared = it }
            }
    }
}
