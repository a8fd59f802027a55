package common.core.create.model

import app.config.loader.AnalyticsTracker.AiCreateSwitch

/** One create page of the discover screen: its tab title, its type and its config entry. */
class DiscoverItem(
    val title: String,
    val typeInfo: TypeInfo,
    val config: Config
) {
    /** The create switch (ai_create_switch.json) this page was made from; the text page hands it to its flow. */
    var switch: AiCreateSwitch? = null
        private set

    /** The page of one create switch: its name, its create_ui type and its preview video. */
    constructor(switch: AiCreateSwitch) : this(switch.name, TypeInfo(switch.ui.type),
        Config(switch.name).apply { videoUrl = switch.preview?.url?.ifEmpty { null } }) {
        this.switch = switch
    }

    /** type is one of the [CreateType] names. */
    class TypeInfo(val type: String)

    /** name keys the page's "new" badge. */
    class Config(val name: String?) {
        /** The page's guide video, opened from the title bar's action button; null when none. */
        var videoUrl: String? = null
    }
}
