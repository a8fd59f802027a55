package app.cache7

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** An experiment (fid = url, lid = name, vid = path, its setting keys = tags, end time = expiresAt). */
typealias CacheEntry = FileCache

val CacheEntry.lid: String? get() = name
val CacheEntry.vid: String? get() = path
var CacheEntry.keys: Set<String>
    get() = tags
    set(value) { tags = value }
var CacheEntry.version: Long
    get() = expiresAt
    set(value) { expiresAt = value }
val CacheEntry.status: Int get() = kind.toInt()
/** Saved in the experiment table with its current state. */
var CacheEntry.pending: Boolean
    get() = cacheable
    set(value) { cacheable = value }

/** A download's record and scratch file. */
typealias EventTask = PendingFile

object CacheDispatchers {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}

object ExperimentEvents {
    val source: String get() = EventLogger.getEventKey()
}

/** Drops the synced values of a finished experiment's keys; reads the strings the sync keeps in its own preferences. */
object ActivityResolver {
    fun resolve(keys: Set<String>) {
        CacheDb.INSTANCE.values().deleteKeys(keys.toMutableSet())
    }

    @JvmStatic
    fun getString(key: String, def: String?): String? = PrefStore.getString(app.cache.strings.AppSdk.getContext(), key, def)
}
