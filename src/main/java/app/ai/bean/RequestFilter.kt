package app.ai.bean

import java.io.Serializable

/**
 * One AI work of the user (the works pages, the works preview and the change-images confirm):
 * its id on the server and its kind. Callers also name it app.core.bean.Work and AiWork.
 * The works-history rows (app.ui.adapter) also read its task status (see TaskStatus) and picture url.
 */
data class RequestFilter @JvmOverloads constructor(
    val id: String? = null, val type: Int = 0, val status: Int = 0, val url: String? = null) : Serializable
