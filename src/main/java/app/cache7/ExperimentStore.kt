package app.cache7

import android.content.ContentValues

/** The experiments table exp: fid, lid, vid, end time et, keys cfg (comma-joined), wo = running. */
object ExperimentStore {
    private val db get() = CacheDb.INSTANCE.db()

    fun loadAll(): List<CacheEntry> {
        val list = ArrayList<CacheEntry>()
        db.query("exp", arrayOf("fid", "lid", "vid", "et", "cfg", "wo"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                val keys = c.getString(4).orEmpty().split(',').filter { it.isNotEmpty() }.toHashSet()
                list.add(CacheEntry(c.getString(0), c.getString(1), c.getString(2), keys, c.getLong(3), true, c.getInt(5) == 1, 0))
            }
        }
        return list
    }

    /** Writes the running state of each entry (adding missing rows); false if the write failed. */
    fun updatePending(list: List<CacheEntry>, running: Boolean): Boolean = write {
        for (e in list) {
            val values = values(e, running)
            if (db.update("exp", values, "fid=? AND lid=? AND vid=?", arrayOf(e.url, e.lid, e.vid)) == 0) {
                db.insert("exp", null, values)
            }
        }
    }

    /** Replaces the table with the merged list; false if the write failed. */
    fun shouldReload(list: List<CacheEntry>): Boolean = write {
        db.delete("exp", null, null)
        for (e in list) db.insert("exp", null, values(e, e.revalidate))
    }

    fun clearKey(keys: Set<String>) {
        write { db.delete("exp", "cfg=?", arrayOf(keys.joinToString(","))) }
    }

    private fun values(e: CacheEntry, running: Boolean) = ContentValues().apply {
        put("fid", e.url)
        put("lid", e.lid)
        put("vid", e.vid)
        put("et", e.version)
        put("cfg", e.keys.joinToString(","))
        put("wo", if (running) 1 else 0)
    }

    private fun write(block: () -> Unit): Boolean = synchronized(this) {
        try {
            db.beginTransaction()
            block()
            db.setTransactionSuccessful()
            true
        } catch (e: Exception) {
            false
        } finally {
            db.endTransaction()
        }
    }
}
