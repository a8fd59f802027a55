package app.ai.net.api

import java.io.Serializable

/** One page of a paged list from the server: the items, their total, and where the next page starts. */
class PageResult<T>(
    var list: MutableList<T> = ArrayList(),
    var total: Int = 0,
    val isEnd: Boolean = true,
    val nextPageNum: Long = 0L
) : Serializable
