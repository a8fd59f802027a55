package com.ai.config

import app.ai.bean.ActionItem
import app.feed.bean.PermissionItem
import org.json.JSONObject

/**
 * Holds the header section of the AI create page (entry cards and the action banner) from the
 * last back-end answer; [source] is null until one has arrived.
 */
class ActivityLauncher private constructor() {

    class HeaderSource(val items: List<PermissionItem>, val action: ActionItem?)

    @Volatile
    var source: HeaderSource? = null
        private set

    /**
     * Reads {"items":[..],"action":{..}} from the create-page answer. An absent or invalid action
     * (ActionItem.isValid) is left out.
     */
    fun update(json: JSONObject?) {
        if (json == null) return
        val array = json.optJSONArray("items")
        val items = ArrayList<PermissionItem>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { items.add(PermissionItem(it)) }
            }
        }
        val action = json.optJSONObject("action")?.let { ActionItem(it) }?.takeIf { it.isValid }
        source = HeaderSource(items, action)
    }

    companion object {
        @JvmStatic
        val instance: ActivityLauncher by lazy { ActivityLauncher() }
    }
}
