/*
 * Keeps an in-memory set of experiment cache entries and moves each one through begin and finish,
 * announcing every step with broadcasts limited to this app's package. register() installs the
 * receiver, a settings provider that serializes active entries, and a background load from
 * ExperimentStore, so it has to run before the other calls see data. update() merges a fresh list
 * into the set. sendBeginFor() and the receiver's begin branch start entries, while sendFinish()
 * and the finish branch end them, saving the pending flags through ExperimentStore. Readers copy
 * the set under its lock, but the entries in the copy are the same objects, so flag changes made
 * on a snapshot reach the shared set.
 */
package app.cache7

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.cache.strings.AppSdk
import app.settings.core.SettingsManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object ExperimentBroadcaster {
    /**
     * Shared by receiver callbacks, background coroutines and callers; every access locks on this
     * set. Most methods copy it first so they can iterate without holding the lock.
     */
    private val experiments = hashSetOf<CacheEntry>()

    fun register() {
        val filter = IntentFilter().apply {
            addAction("action_experiment_begin")
            addAction("act_exper_data_reload")
            addAction("action_experiment_finish")
        }
        // The flag argument exists from API 33; RECEIVER_NOT_EXPORTED stops other apps from
        // sending these actions in. Below it, this app's signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppSdk.getContext().registerReceiver(
                ExperimentReceiver(),
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppSdk.getContext().registerReceiver(
                ExperimentReceiver(),
                filter,
                AppSdk.getContext().packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                null
            )
        }
        // The settings value is computed on each request, so each read can also finish expired
        // experiments as a side effect of buildJson().
        SettingsManager.registerProvider(object : SettingsManager.ValueProvider {
            override fun provideValue() = getJson()
        })
        // 首次启动的时候，需要加载一遍，放到内存里
        GlobalScope.launch(CacheDispatchers.dispatcher) {
            synchronized(experiments) {
                experiments.addAll(ExperimentStore.loadAll())
            }
        }
    }

    fun getJson(): String? = buildJson()

    /**
     * Puts the four values under fixed bundle keys and sends one AppSdk event under
     * ExperimentEvents.source; null values are passed through as they are.
     */
    fun logAction(fid: String?, lid: String?, vid: String?, action: String?) {
        val bundle = Bundle()
        bundle.putString("action_s", action)
        bundle.putString("fid_s", fid)
        bundle.putString("lid_s", lid)
        bundle.putString("vid_s", vid)
        AppSdk.logEvent(ExperimentEvents.source, 84017269, bundle)
    }

    /**
     * Clears both flags before broadcasting, so the entry already counts as inactive in memory
     * when the receiver later handles the finish.
     */
    fun sendFinish(entry: CacheEntry) {
        entry.apply {
            revalidate = false
            pending = false
        }
        logAction(entry.url, entry.lid, entry.vid, "finish")
        val intent = Intent("action_experiment_finish").apply {
            setPackage(AppSdk.getContext().packageName)
            putExtra("ext_fid", entry.url)
            putExtra("ext_lid", entry.lid)
            putExtra("ext_vid", entry.vid)
        }
        // 广播发送失败时忽略
        try {
            AppSdk.getContext().sendBroadcast(intent)
        } catch (e: Throwable) {
        }
    }

    fun hasExpired(key: String): Boolean {
        val snapshot: HashSet<CacheEntry>
        synchronized(experiments) { snapshot = hashSetOf<CacheEntry>().apply { addAll(experiments) } }

        // True when at least one entry bound to key is expired; an unknown key gives false.
        return snapshot.firstOrNull { it.keys.contains(key) && it.isExpired() } != null
    }

    private fun buildJson(): String? {
        val snapshot: MutableSet<CacheEntry>
        synchronized(experiments) { snapshot = hashSetOf<CacheEntry>().apply { addAll(experiments) } }

        // Expired entries that are still revalidating are finished here. sendFinish() also sets
        // revalidate to false on the shared objects.
        val expiredList = snapshot.filter { it.revalidate && it.isExpired() }
        expiredList.forEach {
            sendFinish(it)
        }

        // Only revalidating, unexpired entries are serialized, for example
        // [{"fid":"u1","lid":"l1","vid":"v1"}]. null rather than "[]" is returned when none
        // qualify.
        val finalList = snapshot.filter { it.revalidate && !it.isExpired() }
        if (finalList.isEmpty()) {
            return null
        }

        val arr = JSONArray()
        finalList.forEach {
            arr.put(JSONObject().apply {
                put("fid", it.url)
                put("lid", it.lid)
                put("vid", it.vid)
            })
        }

        return arr.toString()
    }

    /**
     * Replaces the set with the stored entries, but only while AppSdk reports that it is not
     * initialized; otherwise the reload broadcast has no effect.
     */
    internal fun reload() {
        if (!AppSdk.isInitialized()) {
            GlobalScope.launch(CacheDispatchers.dispatcher) {
                synchronized(experiments) {
                    experiments.clear()
                    experiments.addAll(ExperimentStore.loadAll())
                }
            }
        }
    }

    // merge and save
    internal fun update(list: ArrayList<CacheEntry>) {
        // old keeps the state before the merge so that entries dropped by it can be finished after
        // the change broadcast.
        val old = hashSetOf<CacheEntry>()
        val target: MutableSet<CacheEntry>
        synchronized(experiments) {
            old.addAll(experiments)
            target = hashSetOf<CacheEntry>().apply { addAll(experiments) }
        }
        val sizeChanged = target.size != list.size
        // 本次更新没有则表明删除
        val removed = target.subtract(list)
        val toFinish = removed.filter { it.revalidate }

        // Example: set {A,B} and list [B,C] give removed {A}, so hasDiff is true, and target
        // becomes {B}.
        var hasDiff = target.removeAll(removed) || sizeChanged

        var diff = false

        // Each entry left in target is also in list by equality, so indexOf never returns -1 here.
        // version and keys are copied onto the existing object, which keeps its flags.
        target.forEach { base ->
            val new = list[list.indexOf(base)]

            if (base.version != new.version) {
                diff = true
                base.version = new.version
            }
            if (base.keys != new.keys) {
                diff = true
                base.keys = new.keys
            }

            if (diff) {
                hasDiff = true
            }
            diff = false
        }
        // Afterwards list holds only entries that are new in this update. Only the new ones with
        // status 1 start as revalidating and are logged as begun.
        list.removeAll(target)
        list.forEach {
            if (it.status == 1) {
                it.revalidate = true
                logAction(it.url, it.lid, it.vid, "begin")
            }
        }
        val changed = target.addAll(list) || hasDiff
        list.clear()
        // list is reused as the output, so the caller's list ends up holding the merged set.
        list.addAll(target)
        if (ExperimentStore.shouldReload(list)) {
            list.forEach { it.pending = true }
        }
        if (changed) {
            val intent = Intent("act_exper_data_reload").apply {
                setPackage(AppSdk.getContext().packageName)
            }
            try {
                AppSdk.getContext().sendBroadcast(intent)
            } catch (e: Throwable) {
            }
            // Runs only when something changed, and finishes dropped entries that were still
            // revalidating.
            old.subtract(target).filter { it.revalidate }.forEach { sendFinish(it) }
        }
        synchronized(experiments) {
            experiments.clear()
            experiments.addAll(target)
        }
    }

    /**
     * Picks unexpired, not-yet-revalidating entries bound to key and broadcasts a begin for each.
     * The receiver's onBegin() then marks them revalidating.
     */
    fun sendBeginFor(key: String) {
        val snapshot: MutableSet<CacheEntry>
        synchronized(experiments) { snapshot = hashSetOf<CacheEntry>().apply { addAll(experiments) } }

        val pending = snapshot.filter {
            !it.revalidate && it.keys.contains(key) && !it.isExpired()
        }
        pending.forEach { it.pending = false }
        pending.forEach {
            val intent = Intent("action_experiment_begin").apply {
                setPackage(AppSdk.getContext().packageName)
                putExtra("ext_fid", it.url)
                putExtra("ext_lid", it.lid)
                putExtra("ext_vid", it.vid)
            }
            try {
                AppSdk.getContext().sendBroadcast(intent)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Any missing id makes the begin a no-op. The in-memory flags change even when AppSdk is not
     * initialized; only the saving and the logging are skipped.
     */
    private fun onBegin(fid: String?, lid: String?, vid: String?) {
        if (fid == null || lid == null || vid == null) {
            return
        }
        val tmp = hashSetOf<CacheEntry>()
        synchronized(experiments) {
            tmp.addAll(experiments)
        }

        tmp.firstOrNull {
            !it.revalidate && it.url == fid && it.lid == lid && it.vid == vid
        }?.apply {
            pending = false
            revalidate = true
        }

        if (!AppSdk.isInitialized()) {
            return
        }
        // Gathers every revalidating entry that is not yet pending, not just the one that began,
        // and marks them pending only if the store reports success.
        val commit = ArrayList<CacheEntry>()
        tmp.forEach {
            if (it.revalidate && !it.pending) {
                commit.add(it)
            }
        }
        GlobalScope.launch(CacheDispatchers.dispatcher) {
            if (ExperimentStore.updatePending(commit, true)) {
                commit.forEach {
                    it.pending = true
                }
            }
        }
        logAction(fid, lid, vid, "begin")
    }

    private class ExperimentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                "action_experiment_begin" -> {
                    val id = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    onBegin(id, lid, vid)
                }
                "act_exper_data_reload" -> {
                    reload()
                }
                "action_experiment_finish" -> {
                    val fid = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    val tmp = hashSetOf<CacheEntry>()
                    synchronized(experiments) {
                        tmp.addAll(experiments)
                    }
                    val entry = tmp.firstOrNull {
                        it.url == fid && it.lid == lid && it.vid == vid
                    }
                    entry
                        ?.apply {
                            pending = false
                            revalidate = false
                            ActivityResolver.resolve(keys)
                        }
                    entry?.let {
                        if (AppSdk.isInitialized()) {
                            GlobalScope.launch(CacheDispatchers.dispatcher) {
                                ExperimentStore.updatePending(listOf(entry), false)
                                ExperimentStore.clearKey(entry.keys)
                            }
                        }
                    }
                }
            }
        }
    }
}
