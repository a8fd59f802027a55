package app.core.stats.event

import android.os.Bundle
import app.analytics.events.sendEvent

/**
 * Reports a click under the click event code that logTypedEvent uses. Only the values given are
 * put in the bundle; the guide passes the picked item's name and 1-based position.
 */
fun logClickEvent(
    eventName: String,
    fromSource: String? = null,
    itemName: String? = null,
    itemPos: String? = null,
    filterLevel1: String? = null,
    effectLevel1: String? = null
) {
    val bundle = Bundle().apply {
        putString("name_s", eventName)
        if (fromSource != null) {
            putString("from_source_s", fromSource)
        }
        if (itemName != null) {
            putString("item_name_s", itemName)
        }
        if (itemPos != null) {
            putString("item_pos_s", itemPos)
        }
        if (filterLevel1 != null) {
            putString("filter_level1_s", filterLevel1)
        }
        if (effectLevel1 != null) {
            putString("effect_level1_s", effectLevel1)
        }
    }
    sendEvent(67262581, bundle)
}
