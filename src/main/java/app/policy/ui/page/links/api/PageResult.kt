package app.policy.ui.page.links.api

/** A fetched page, or the message of a failed fetch. */
sealed class PageResult<out T> {
    data class Success<out T>(val data: T) : PageResult<T>()
    data class Error(val message: String) : PageResult<Nothing>()
}
