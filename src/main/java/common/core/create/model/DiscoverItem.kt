package common.core.create.model

/** One create page of the discover screen: its tab title, its type and its config entry. */
class DiscoverItem(
    val title: String,
    val typeInfo: TypeInfo,
    val config: Config
) {
    /** type is one of the [CreateType] names. */
    class TypeInfo(val type: String)

    /** name keys the page's "new" badge. */
    class Config(val name: String?) {
        /** The page's guide video, opened from the title bar's action button; null when none. */
        var videoUrl: String? = null
    }
}
