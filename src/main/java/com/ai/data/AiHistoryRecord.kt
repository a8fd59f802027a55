package com.ai.data

import java.io.Serializable

/** One AI creation of the user's history (the works history of the user's page): kind, picture address, prompt and style. */
data class AiHistoryRecord(
    val type: Int = 0,
    val result: String? = null,
    val prompt: String? = null,
    val style: Style? = null,
) : Serializable {
    data class Style(val id: Int) : Serializable
}
