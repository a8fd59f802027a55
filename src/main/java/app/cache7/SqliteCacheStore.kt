package app.cache7

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Keeps rows of table "a" keyed by k and m_n, with m_n written through ModuleRecord.codec and v
 * read back through StatEntry.XorCodec. Two separate guards are used: the instance lock guards
 * getValue and saveEntries, and the class monitor guards addCounts, deleteEntries and deleteKeys.
 */
class SqliteCacheStore(database: SQLiteDatabase) : EventDbHelper(database) {
    /**
     * Taken only with tryLock, so a caller that finds it held does not wait: getValue returns null
     * and saveEntries drops the whole batch.
     */
    val lock: Lock = ReentrantLock()

    @Synchronized
    fun getValue(key: String): String? {
        // Returns before the try block, so the finally-block unlock runs only when the lock was
        // actually acquired.
        if (!lock.tryLock()) return null
        var cursor: Cursor? = null
        try {
            // Filters on k alone, so when several m_n rows share a key, the first row the cursor
            // yields is decoded.
            cursor = database.query("a", arrayOf("v"), "k=?", arrayOf(key), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                return StatEntry.XorCodec.decode(cursor.getBlob(0))
            }
        } catch (e: Exception) {
        } finally {
            closeCursor(cursor)
            lock.unlock()
        }
        // Null here covers a missing row, a query or decode exception, and a lock held elsewhere
        // alike.
        return null
    }

    fun count(): Int {
        var cursor: Cursor? = null
        return try {
            cursor = database.query("a", arrayOf("k"), null, null, null, null, null, null)
            // Any exception also yields 0 through the catch below.
            if (cursor == null || !cursor.moveToFirst()) 0 else cursor.getCount()
        } catch (e: Exception) {
            0
        } finally {
            closeCursor(cursor)
        }
    }

    /**
     * Matches on the (k, m_n) pair without taking the lock, which lets saveEntries call it inside
     * its own transaction.
     */
    fun findValue(name: String?, key: String): String? {
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a",
                arrayOf<String>("v"),
                "k=? AND m_n=?",
                arrayOf<String>(key, ModuleRecord.codec.encode(name)),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                return StatEntry.XorCodec.decode(cursor.getBlob(0))
            }
        } catch (e: Exception) {
        } finally {
            closeCursor(cursor)
        }
        return null
    }

    fun queryNames(keys: Set<String>): Set<String?> {
        val buf = StringBuilder()
        val iterator: Iterator<String> = keys.iterator()
        // The loop only counts keys to emit one placeholder each, for example keys {x, y} give "
        // k=?  OR  k=? " bound to [x, y].
        while (iterator.hasNext()) {
            iterator.next()
            if (buf.length > 0) {
                buf.append(" OR ")
            }
            buf.append(" k=? ")
        }
        // The set drops duplicate names and keeps cursor order; names come back as stored, without
        // decoding.
        val names: MutableSet<String> = LinkedHashSet()
        var cursor: Cursor? = null
        try {
            cursor = database.query("a", arrayOf<String>("m_n"), buf.toString(), keys.toTypedArray(), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return names
    }

    /**
     * Adds each incoming count to v_c of rows that already exist for that key, for example stored
     * 3 plus incoming 5 writes 8; keys with no row are skipped, not inserted.
     */
    fun addCounts(datas: Map<String?, Int?>?) {
        if (datas == null || datas.isEmpty()) {
            return
        }
        // Class-level monitor, shared with deleteEntries and deleteKeys, serializing their
        // transactions across instances.
        synchronized(SqliteCacheStore::class.java) {
            try {
                database.beginTransaction()
                for ((key, value) in datas) {
                    // Outside the inner try, so a null count reaches the outer catch and
                    // setTransactionSuccessful is skipped for the whole batch, while a null key is
                    // caught per entry.
                    val countTemp = value!!
                    var saveCursor: Cursor? = null

                    try {
                        saveCursor = database.query(
                            "a",
                            arrayOf<String>("v_c"),
                            "k=?",
                            arrayOf<String>(key!!),
                            null,
                            null,
                            null
                        )
                        if (saveCursor != null && saveCursor.moveToFirst()) {
                            val update = ContentValues()
                            val dbCount = saveCursor.getInt(0)
                            update.put("v_c", countTemp + dbCount)
                            // Updates every row with this k whatever its m_n, using the count read
                            // from the first one.
                            database.update("a", update, "k=?", arrayOf(key))
                        }
                    } catch (e: Exception) {
                    } finally {
                        closeCursor(saveCursor)
                    }
                }
                database.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                super.endTransaction()
            }
        }
    }

    /**
     * Deletes by (k, encoded m_n); an exception stops the loop before the transaction is marked
     * successful.
     */
    fun deleteEntries(entries: MutableList<StatEntry>?) {
        if (entries == null || entries.isEmpty()) {
            return
        }
        synchronized(SqliteCacheStore::class.java) {
            try {
                database.beginTransaction()
                for (entry in entries) {
                    database.delete(
                        "a",
                        "k=? AND m_n=?",
                        arrayOf<String>(entry.key, ModuleRecord.codec.encode(entry.name))
                    )
                }
                database.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                super.endTransaction()
            }
        }
    }

    fun deleteKeys(keys: MutableSet<String>) {
        if (keys.isEmpty()) {
            return
        }
        synchronized(SqliteCacheStore::class.java) {
            try {
                database.beginTransaction()
                for (key in keys) {
                    // Removes every row for the key regardless of m_n.
                    database.delete("a", "k=? ", arrayOf<String>(key))
                }
                database.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                super.endTransaction()
            }
        }
    }

    /**
     * Per entry, inserts when findValue finds nothing, updates when the decoded stored value
     * differs from entry.value, and writes nothing when they match.
     */
    fun saveEntries(entries: MutableList<StatEntry>) {
        if (entries.isEmpty()) {
            return
        }
        if (!lock.tryLock()) return

        try {
            database.beginTransaction()
            for (entry in entries) {
                val values = findValue(entry.name, entry.key)
                // findValue also returns null after a query or decode failure, so such entries
                // take the insert path.
                if (null == values) {
                    val value = entry.toContentValues()
                    database.insert("a", null, value)
                } else if (!TextUtils.equals(entry.value, values)) {
                    val update = entry.toContentValues()
                    database.update(
                        "a",
                        update,
                        "k=? AND m_n=?",
                        arrayOf<String>(entry.key, ModuleRecord.codec.encode(entry.name))
                    )
                }
            }
            database.setTransactionSuccessful()
        } catch (e: Exception) {
        } finally {
            super.endTransaction()
            // Released only after the transaction has ended.
            lock.unlock()
        }
    }

    /**
     * Matches ut exactly against the decimal string of time; keys are returned as stored and
     * values decoded, with a later row overwriting an earlier one for the same k.
     */
    fun loadValues(name: String?, time: Long): Map<String, String> {
        val results: MutableMap<String, String> = HashMap()
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a",
                arrayOf<String>("k", "v"),
                "m_n=? AND ut=?",
                arrayOf<String>(ModuleRecord.codec.encode(name), java.lang.String.valueOf(time)),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val key = cursor.getString(0)
                    val value = StatEntry.XorCodec.decode(cursor.getBlob(1))
                    results[key] = value
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            closeCursor(cursor)
        }
        return results
    }
}
