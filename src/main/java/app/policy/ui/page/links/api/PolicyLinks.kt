package app.policy.ui.page.links.api

import android.content.Context
import android.graphics.Bitmap

/** The policy pages, About, wallpaper pages and the wallpaper set that the app registers with the SDK. */
interface PolicyLinks {
    fun openUserPrivacy(context: Context)
    fun openPrivacy(context: Context)
    fun openAbout(context: Context)
    fun openThirdParty(context: Context)
    fun openPersonalInfo(context: Context)
    suspend fun getPages(page: Int, pageSize: Int): PageResult<List<PermissionItem>>
    fun applyWallpaper(bitmap: Bitmap, type: Int, callback: () -> Unit)
}
