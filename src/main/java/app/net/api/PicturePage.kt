package app.net.api

import app.ai.bean.PlaceholderItem

/**
 * One page of a picture feed: its items, the cursor of the next page and whether this is the last.
 */
class PicturePage(
    val items: List<PlaceholderItem>?,
    val nextCursor: Long,
    val isEnd: Boolean
)
