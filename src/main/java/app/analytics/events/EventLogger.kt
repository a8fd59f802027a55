/*
 * Builds analytics events and hands them to a tracker. The builders copy the event name and every
 * non-null optional argument into a fresh Bundle under a fixed key, then call sendEvent with a
 * numeric event code of their own. sendEvent is the single exit point: it asks AppContextHolder
 * for a tracker and passes the code and bundle to it. The short wrappers near the end fill only
 * the leading parameters of a larger builder by position, and logEvent reaches logPayResultEvent
 * through logOrderEvent. No state is kept between calls, so the functions can be called in any
 * order.
 */
@file:Suppress("LongParameterList", "StringLiteralDuplication", "VarCouldBeVal")

package app.analytics.events

import android.os.Bundle

import app.widget.holder.AppContextHolder

// 上报埋点事件，埋点服务不可用时直接忽略
fun sendEvent(eventCode: Int, bundle: Bundle) {
    // The tracker is looked up on every call and never stored in this file, so whatever getTracker
    // returns at the moment of logging decides whether this event is delivered.
    val tracker = AppContextHolder.getTracker()
    tracker?.onEvent(eventCode, bundle)
}

/**
 * Produces a content event whose keys are name_s plus one key for each optional argument the
 * caller supplies, sent under code 84036981.
 */
fun logContentEvent(
    eventName: String,
    container: String? = null,
    contentId: String? = null,
    subClassId: String? = null,
    position: String? = null,
    fromSource: String? = null,
    sessionId: String? = null,
    categoryId: String? = null,
    strategy: String? = null,
    contentType: String? = null,
    flag: String? = null,
    partnerId: String? = null,
    type: String? = null,
    style: String? = null
) {

    // Only non-null arguments become keys, so the receiver can tell an omitted field from a
    // present one, while an empty string is not null and is still written. For example,
    // logContentEvent("click", contentId = "42") yields exactly name_s="click" and
    // content_id_s="42".
    val bundle = Bundle().apply {
        // name_s is written unconditionally, so every bundle from this builder carries at least
        // this one key.
        this.putString("name_s", eventName)
        if (container != null) {
            this.putString("container_s", container)
        }
        if (contentId != null) {
            this.putString("content_id_s", contentId)
        }
        if (subClassId != null) {
            this.putString("sub_class_id_s", subClassId)
        }
        if (position != null) {
            this.putString("position_s", position)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (sessionId != null) {
            this.putString("session_id_s", sessionId)
        }
        if (categoryId != null) {
            this.putString("category_id_s", categoryId)
        }
        if (strategy != null) {
            this.putString("strategy_s", strategy)
        }
        if (contentType != null) {
            this.putString("content_type_s", contentType)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (partnerId != null) {
            this.putString("parter_id_s", partnerId)
        }
        if (type != null) {
            this.putString("type_s", type)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
    }

    // logSessionEvent fills nearly the same keys and sends them under 84037237, so this number is
    // what separates the two events.
    sendEvent(84036981, bundle)
}

/**
 * Mixes String and Long fields. duration and interval keep their numeric type through putLong
 * under _l keys, and the rest are strings under _s keys.
 */
fun logAnimationEvent(
    eventName: String,
    fromSource: String? = null,
    type: String? = null,
    content: String? = null,
    animation: String? = null,
    style: String? = null,
    duration: Long? = null,
    container: String? = null,
    flag: String? = null,
    interval: Long? = null,
    contentId: String? = null
) {

    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (type != null) {
            this.putString("type_s", type)
        }
        // content is stored under text_s, the same key that logTextStyleEvent and logTypedEvent
        // use for their text argument.
        if (content != null) {
            this.putString("text_s", content)
        }
        if (animation != null) {
            this.putString("animation_s", animation)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
        // Only null leaves this key out, so a duration of 0 is still written as 0.
        if (duration != null) {
            this.putLong("duration_l", duration)
        }
        if (container != null) {
            this.putString("container_s", container)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (interval != null) {
            this.putLong("interval_l", interval)
        }
        if (contentId != null) {
            this.putString("content_id_s", contentId)
        }
    }

    // logAnimationSourceEvent also ends here, sending just name_s and from_source_s under this
    // code.
    sendEvent(67240565, bundle)
}

/**
 * @param type 指定类型
 */
fun logTextStyleEvent(
    eventName: String,
    fromSource: String? = null,
    type: String? = null,
    text: String? = null,
    animation: String? = null,
    style: String? = null,
    container: String? = null,
    flag: String? = null,
    trigger: String? = null
) {
    // The keys are put in a different order than the parameters are declared. Every key in this
    // block is distinct, so the put order has no effect on the resulting bundle.
    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (style != null) {
            this.putString("style_s", style)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (animation != null) {
            this.putString("animation_s", animation)
        }
        if (container != null) {
            this.putString("container_s", container)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }

        if (text != null) {
            this.putString("text_s", text)
        }
        if (type != null) {
            this.putString("type_s", type)
        }
        if (trigger != null) {
            this.putString("trigger_s", trigger)
        }
    }

    // A text-style event with only a name still goes out under this code, carrying a bundle that
    // holds only name_s.
    sendEvent(67251573, bundle)
}

/**
 * This is the only builder with a nullable eventName. It sends nothing when the name is null,
 * empty or only whitespace, while the other builders always send.
 */
fun logTypedEvent(
    eventName: String?,
    fromSource: String? = null,
    category: String? = null,
    type: String? = null,
    text: String? = null,
    url: String? = null,
    style: String? = null,
    animation: String? = null,
    id: String? = null,
    flag: String? = null,
    container: String? = null,
    packageName: String? = null,
    selectionPosition: Int? = null,
    resultCode: String? = null,
    position: String? = null,
    toDestination: String? = null,
    content_id: String? = null
) {
    // isNullOrBlank already covers null, "" and whitespace-only names such as "  ", so each of
    // these returns here with no bundle built. For example, logTypedSourceEvent(null, "home") logs
    // nothing.
    if (eventName.isNullOrBlank() || eventName.isEmpty()) {
        return
    }
    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (category != null) {
            this.putString("category_s", category)
        }
        if (type != null) {
            this.putString("type_s", type)
        }
        if (text != null) {
            this.putString("text_s", text)
        }
        if (url != null) {
            this.putString("url_s", url)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
        if (animation != null) {
            this.putString("animation_s", animation)
        }
        if (id != null) {
            this.putString("id_s", id)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (container != null) {
            this.putString("container_s", container)
        }
        if (packageName != null) {
            this.putString("package_s", packageName)
        }
        // selectionPosition is the one Int field in this file, stored with putInt rather than as a
        // string.
        if (selectionPosition != null) {
            this.putInt("selection_position_l", selectionPosition)
        }
        if (resultCode != null) {
            this.putString("result_code_s", resultCode)
        }
        if (position != null) {
            this.putString("position_s", position)
        }
        if (toDestination != null) {
            this.putString("to_destination_s", toDestination)
        }
        // The content_id parameter maps to content_id_s, the same key that the contentId
        // parameters of the other builders write.
        if (content_id != null) {
            this.putString("content_id_s", content_id)
        }
    }

    sendEvent(67262581, bundle)
}

/**
 * fromSource and category are the second and third parameters, and logPositionCategoryEvent relies
 * on that by passing its arguments positionally.
 */
fun logPositionEvent(
    eventName: String,
    fromSource: String? = null,
    category: String? = null,
    fromPosition: String? = null,
    toPosition: String? = null,
    url: String? = null,
    type: String? = null,
    animation: String? = null,
    resultCode: String? = null,
    trigger: String? = null,
    action: String? = null,
    packageName: String? = null,
    toDestination: String? = null,
    container: String? = null,
    fromPositionX: Long? = null,
    flag: String? = null,
    style: String? = null
) {

    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (category != null) {
            this.putString("category_s", category)
        }
        if (fromPosition != null) {
            this.putString("from_position_s", fromPosition)
        }
        if (toPosition != null) {
            this.putString("to_position_s", toPosition)
        }
        if (url != null) {
            this.putString("url_s", url)
        }
        if (animation != null) {
            this.putString("animation_s", animation)
        }
        if (type != null) {
            this.putString("type_s", type)
        }
        if (resultCode != null) {
            this.putString("result_code_s", resultCode)
        }
        if (trigger != null) {
            this.putString("trigger_s", trigger)
        }
        if (action != null) {
            this.putString("action_s", action)
        }
        if (packageName != null) {
            this.putString("package_s", packageName)
        }

        if (toDestination != null) {
            this.putString("to_destination_s", toDestination)
        }
        if (container != null) {
            this.putString("container_s", container)
        }
        // fromPositionX is kept numeric with putLong, while fromPosition and toPosition are stored
        // as strings.
        if (fromPositionX != null) {
            this.putLong("from_position_x_l", fromPositionX)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
    }

    sendEvent(67244405, bundle)
}

/**
 * The parameters match logContentEvent without type, but flag and partnerId are declared in
 * swapped order. Positional calls copied from logContentEvent would therefore put each value under
 * the other's key.
 */
fun logSessionEvent(
    eventName: String,
    container: String? = null,
    contentId: String? = null,
    subClassId: String? = null,
    position: String? = null,
    fromSource: String? = null,
    sessionId: String? = null,
    categoryId: String? = null,
    strategy: String? = null,
    contentType: String? = null,
    partnerId: String? = null,
    flag: String? = null,
    style: String? = null
) {

    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (container != null) {
            this.putString("container_s", container)
        }
        if (contentId != null) {
            this.putString("content_id_s", contentId)
        }
        if (subClassId != null) {
            this.putString("sub_class_id_s", subClassId)
        }
        if (position != null) {
            this.putString("position_s", position)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (sessionId != null) {
            this.putString("session_id_s", sessionId)
        }
        if (categoryId != null) {
            this.putString("category_id_s", categoryId)
        }
        if (strategy != null) {
            this.putString("strategy_s", strategy)
        }
        if (contentType != null) {
            this.putString("content_type_s", contentType)
        }
        if (partnerId != null) {
            this.putString("parter_id_s", partnerId)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
    }
    // This code differs from the one used by logContentEvent, even though the two bundles can hold
    // the same keys.
    sendEvent(84037237, bundle)
}

/**
 * 不同入口进入同一目标 的参数
 */
fun logDestinationEvent(
    eventName: String,
    contentId: String? = null,
    contentType: String? = null,
    categoryId: String? = null,
    fromSource: String? = null,
    strategy: String? = null,
    subClassId: String? = null,
    flag: String? = null,
    toDestination: String? = null,
    partnerId: String? = null,
    style: String? = null,
    container: String? = null
) {
    // toDestination is stored under to_destination_s, the same key written by logTypedEvent and
    // logPositionEvent.
    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (contentId != null) {
            this.putString("content_id_s", contentId)
        }
        if (contentType != null) {
            this.putString("content_type_s", contentType)
        }
        if (categoryId != null) {
            this.putString("category_id_s", categoryId)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (strategy != null) {
            this.putString("strategy_s", strategy)
        }
        if (subClassId != null) {
            this.putString("sub_class_id_s", subClassId)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (toDestination != null) {
            this.putString("to_destination_s", toDestination)
        }
        if (partnerId != null) {
            this.putString("parter_id_s", partnerId)
        }
        if (style != null) {
            this.putString("style_s", style)
        }
        if (container != null) {
            this.putString("container_s", container)
        }
    }

    sendEvent(67287925, bundle)
}

/**
 * The first optional parameter is company, stored under pay_show_name_s, unlike the amount and
 * result builders. Positional argument lists written for those builders therefore do not fit here.
 */
fun logPayShowEvent(
    eventName: String,
    company: String? = null,
    payCategory: String? = null,
    payStyle: String? = null,
    payType: String? = null,
    fromSource: String? = null,
    guideStyle: String? = null,
    guideType: String? = null,
    guideContainer: String? = null,
    unitId: String? = null,
    strategyId: String? = null,
    guideClickName: String? = null,
    flag: String? = null
) {

    // pay_show_name_s is written only by this builder. Its remaining pay and guide keys are the
    // same ones logPayAmountEvent and logPayResultEvent write.
    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (company != null) {
            this.putString("pay_show_name_s", company)
        }
        if (payCategory != null) {
            this.putString("pay_category_s", payCategory)
        }
        if (payStyle != null) {
            this.putString("pay_style_s", payStyle)
        }
        if (payType != null) {
            this.putString("pay_type_s", payType)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (guideStyle != null) {
            this.putString("guide_style_s", guideStyle)
        }
        if (guideType != null) {
            this.putString("guide_type_s", guideType)
        }
        if (guideContainer != null) {
            this.putString("guide_container_s", guideContainer)
        }
        if (unitId != null) {
            this.putString("unit_id_s", unitId)
        }
        if (strategyId != null) {
            this.putString("strategy_id_s", strategyId)
        }
        if (guideClickName != null) {
            this.putString("guide_click_name_s", guideClickName)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }

    }

    sendEvent(84025205, bundle)
}

/**
 * Shares the parameter order of logPayResultEvent up to payTypes. logPayResultEvent then inserts
 * resultCode before productId and amount, so the same positional arguments cannot be passed to
 * both beyond payTypes.
 */
fun logPayAmountEvent(
    eventName: String,
    payCategory: String? = null,
    payStyle: String? = null,
    payType: String? = null,
    fromSource: String? = null,
    guideStyle: String? = null,
    guideType: String? = null,
    guideContainer: String? = null,
    unitId: String? = null,
    strategyId: String? = null,
    guideClickName: String? = null,
    flag: String? = null,
    payTypes: String? = null,
    productId: String? = null,
    amount: Double? = null
) {

    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (payCategory != null) {
            this.putString("pay_category_s", payCategory)
        }
        if (payStyle != null) {
            this.putString("pay_style_s", payStyle)
        }
        if (payType != null) {
            this.putString("pay_type_s", payType)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (guideStyle != null) {
            this.putString("guide_style_s", guideStyle)
        }
        if (guideType != null) {
            this.putString("guide_type_s", guideType)
        }
        if (guideContainer != null) {
            this.putString("guide_container_s", guideContainer)
        }
        if (unitId != null) {
            this.putString("unit_id_s", unitId)
        }
        if (strategyId != null) {
            this.putString("strategy_id_s", strategyId)
        }
        if (guideClickName != null) {
            this.putString("guide_click_name_s", guideClickName)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }
        if (payTypes != null) {
            this.putString("pay_type_s", payTypes)
        }
        if (productId != null) {
            this.putString("product_id_s", productId)
        }
        // amount?.let follows the same null rule as the if blocks: 0.0 is written as a Double
        // under amount_d, and null is left out.
        amount?.let {
            putDouble("amount_d", it)
        }
    }

    sendEvent(84024437, bundle)
}

fun logPayResultEvent(
    eventName: String,
    payCategory: String? = null,
    payStyle: String? = null,
    payType: String? = null,
    fromSource: String? = null,
    guideStyle: String? = null,
    guideType: String? = null,
    guideContainer: String? = null,
    unitId: String? = null,
    strategyId: String? = null,
    guideClickName: String? = null,
    flag: String? = null,
    payTypes: String? = null,
    resultCode: String? = null,
    productId: String? = null,
    amount: Double? = null
) {
    // The keys match those of logPayAmountEvent plus result_code_s, and the bundle is sent under
    // its own code.
    val bundle = Bundle().apply {
        this.putString("name_s", eventName)
        if (payCategory != null) {
            this.putString("pay_category_s", payCategory)
        }
        if (payStyle != null) {
            this.putString("pay_style_s", payStyle)
        }
        if (payType != null) {
            this.putString("pay_type_s", payType)
        }
        if (fromSource != null) {
            this.putString("from_source_s", fromSource)
        }
        if (guideStyle != null) {
            this.putString("guide_style_s", guideStyle)
        }
        if (guideType != null) {
            this.putString("guide_type_s", guideType)
        }
        if (guideContainer != null) {
            this.putString("guide_container_s", guideContainer)
        }
        if (unitId != null) {
            this.putString("unit_id_s", unitId)
        }
        if (strategyId != null) {
            this.putString("strategy_id_s", strategyId)
        }
        if (guideClickName != null) {
            this.putString("guide_click_name_s", guideClickName)
        }
        if (flag != null) {
            this.putString("flag_s", flag)
        }

        if (payTypes != null) {
            this.putString("pay_type_s", payTypes)
        }

        // Like every string field here, a resultCode of "" is still written, because only null is
        // skipped.
        if (resultCode != null) {
            this.putString("result_code_s", resultCode)
        }

        if (productId != null) {
            this.putString("product_id_s", productId)
        }
        amount?.let {
            putDouble("amount_d", it)
        }
    }

    // logOrderEvent and logEvent both forward to this function, so all three send under this code.
    sendEvent(84024693, bundle)
}

/**
 * Fills only fromSource and category. Every later logPositionEvent field takes its null default
 * and is left out of the bundle, even when fromSource or category is null.
 */
fun logPositionCategoryEvent(eventName: String, fromSource: String?, category: String?) {
    logPositionEvent(eventName, fromSource, category)
}

/**
 * fromSource is the second parameter of logAnimationEvent, so the resulting bundle holds name_s
 * and, when fromSource is non-null, from_source_s.
 */
fun logAnimationSourceEvent(eventName: String, fromSource: String?) {
    logAnimationEvent(eventName, fromSource)
}

/**
 * The nullable name is passed through unchecked, so the blank-name check in logTypedEvent decides
 * whether anything is sent.
 */
fun logTypedSourceEvent(eventName: String?, fromSource: String?) {
    logTypedEvent(eventName, fromSource)
}

/**
 * The order result event in the form the purchase flows call it: logPayResultEvent's arguments, then the
 * defaults mask and marker of that form (every defaulted argument is passed as null).
 */
@Suppress("UNUSED_PARAMETER")
fun logOrderEvent(
    eventName: String, payCategory: String?, payStyle: String?, payType: String?, fromSource: String?,
    guideStyle: String?, guideType: String?, guideContainer: String?, unitId: String?, strategyId: String?,
    guideClickName: String?, flag: String?, payTypes: String?, resultCode: String?, productId: String?,
    amount: Double?, mask: Int, marker: Any?
) = logPayResultEvent(eventName, payCategory, payStyle, payType, fromSource, guideStyle, guideType, guideContainer,
    unitId, strategyId, guideClickName, flag, payTypes, resultCode, productId, amount)

/** The failed-order event of the payment cancel actions: the same event and form as logOrderEvent. */
fun logEvent(
    eventName: String, payCategory: String?, payStyle: String?, payType: String?, fromSource: String?,
    guideStyle: String?, guideType: String?, guideContainer: String?, unitId: String?, strategyId: String?,
    guideClickName: String?, flag: String?, payTypes: String?, resultCode: String?, productId: String?,
    amount: Double?, mask: Int, marker: Any?
) = logOrderEvent(eventName, payCategory, payStyle, payType, fromSource, guideStyle, guideType, guideContainer,
    unitId, strategyId, guideClickName, flag, payTypes, resultCode, productId, amount, mask, marker)
