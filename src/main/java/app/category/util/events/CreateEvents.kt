package app.category.util.events

import android.os.Bundle
import app.analytics.events.sendEvent

/**
 * Logs one creation event (name_s plus the page texts, the payment type "Paid"/"Trial" and the
 * outcome); null values are left out.
 */
fun logTypedEvent(
    name: String,
    title: String? = null,
    actionName: String? = null,
    description: String? = null,
    paymentType: String? = null,
    status: String? = null
) {
    val bundle = Bundle().apply {
        putString("name_s", name)
        title?.let { putString("title_s", it) }
        actionName?.let { putString("action_s", it) }
        description?.let { putString("description_s", it) }
        paymentType?.let { putString("payment_type_s", it) }
        status?.let { putString("status_s", it) }
    }
    sendEvent(67251573, bundle)
}
