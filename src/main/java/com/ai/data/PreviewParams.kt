package com.ai.data

import java.io.Serializable

/** What the AI record preview is told about how it was opened: the page it came from. */
class PreviewParams : Serializable {
    var source: String? = null
}
