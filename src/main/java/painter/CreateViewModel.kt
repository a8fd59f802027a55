package painter

import java.io.Serializable

/**
 * Where a result page was opened from (the "form_source" extra of WorksPreviewActivity): its page
 * tag, the user, the source page and the Paid/Trial mode. The result page hands [getParams] on to
 * the page it opens next.
 */
class CreateViewModel : Serializable {
    var tag: String? = null
    var id: String? = null
        private set
    var sourceId: String? = null
        private set
    private var pageMode: String? = null

    /** Paid or Trial. */
    val mode: String? get() = pageMode

    fun setUserId(userId: String?) {
        id = userId
    }

    fun setSource(source: String?) {
        sourceId = source
    }

    fun setMode(mode: String?) {
        pageMode = mode
    }

    /** What the next page is told about where the user comes from: the source page. */
    fun getParams(): String? = sourceId
}
