package app.policy.ui.page.links.api

/** One wallpaper of a page: its picture's address. */
data class PermissionItem(val url: String)
