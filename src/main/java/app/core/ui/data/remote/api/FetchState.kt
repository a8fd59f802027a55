package app.core.ui.data.remote.api

import app.camera.ui.data.repository.model.PictureWallpaper

/** One wallpaper of the server's list. */
typealias PermissionCallback = PictureWallpaper

/**
 * Result of loading one page of wallpapers.
 */
sealed class FetchState {
    /** The page loaded; items may be empty at the end of the list. */
    class Success(val items: List<PermissionCallback>) : FetchState()

    /** The request could not be made or the answer could not be read. */
    class Failed(val message: String) : FetchState()
}
