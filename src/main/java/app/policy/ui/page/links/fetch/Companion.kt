/*
 * Implements PolicyLinks as a singleton. Four methods open fixed policy web pages through
 * AgreementText.openPage, and openAbout starts AboutActivity. getPages fetches one page of remote
 * items and maps them to PermissionItem values wrapped in a PageResult. applyWallpaper sets a
 * bitmap through WallpaperSetter. register stores this object in AppSdk.registry under the
 * PolicyLinks class key while holding AppSdk.lock.
 */
package app.policy.ui.page.links.fetch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.core.ui.agreement.AgreementText
import app.policy.ui.page.links.api.PageResult
import app.policy.ui.page.links.api.PermissionItem
import app.policy.ui.page.links.api.PolicyLinks
import app.cache.strings.AppSdk
import app.core.ui.overlay.ContextProvider
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallpaper.data.remote.RemoteConfigFetcher
import app.json.wallpaper.WallpaperSetter
import painter.AboutActivity

object Companion : PolicyLinks {

    override fun openUserPrivacy(context: Context) {
        AgreementText.openPage(context, null,
            "https://policy.example/policy/app/user_privacy.html")
    }

    override fun openPrivacy(context: Context) {
        AgreementText.openPage(context, null,
            "https://policy.example/policy/app/privacy.html")
    }

    override fun openAbout(context: Context) {
        val intent = Intent(context, AboutActivity::class.java)

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // that context has no task of its own to start in.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    override fun openThirdParty(context: Context) {
        AgreementText.openPage(context, null,
            "https://policy.example/policy/app/Third-party-information-sharing-list.html")
    }

    override fun openPersonalInfo(context: Context) {
        AgreementText.openPage(context, null,
            "https://policy.example/policy/app/Personal-information-description-list.html")
    }

    fun register() {
        // Holding the lock keeps this write from racing other code that uses AppSdk.lock.
        AppSdk.lock.withLock { AppSdk.registry[PolicyLinks::class.java] = this@Companion }
    }

    override suspend fun getPages(page: Int, pageSize: Int): PageResult<List<PermissionItem>> {
        return try {
            // The fetch runs on the IO dispatcher so the calling coroutine's thread is not
            // blocked.
            val response = withContext(Dispatchers.IO) {
                RemoteConfigFetcher().fetch("service.example", page, pageSize, null, null)
            }

            // A null response, null data and any thrown exception all return the same Error
            // message, so callers cannot tell these causes apart.
            if (response == null)
                return PageResult.Error("请求失败")

            val data = response.data ?: return PageResult.Error("请求失败")

            // Each item keeps only its url, and a null url becomes an empty string, so two fetched
            // items give two PermissionItems even if one url is null.
            PageResult.Success(data.wallpaperList.map { PermissionItem(url = it.url.orEmpty()) })
        } catch (e: Exception) {
            e.printStackTrace()
            PageResult.Error("请求失败")
        }
    }

    // 1 sets the lock screen, 2 the wallpaper, any other type both.
    override fun applyWallpaper(bitmap: Bitmap, type: Int, callback: () -> Unit) {
        when (type) {
            1    -> WallpaperSetter.INSTANCE.setLockScreen(ContextProvider.getContext(), bitmap)
            2    -> WallpaperSetter.INSTANCE.setWallpaper(ContextProvider.getContext(), bitmap)
            else -> {
                WallpaperSetter.INSTANCE.setLockScreen(ContextProvider.getContext(), bitmap)
                WallpaperSetter.INSTANCE.setWallpaper(ContextProvider.getContext(), bitmap)
            }
        }
        // The callback runs only after the setter calls return, so it is skipped if either of them
        // throws.
        callback.invoke()
    }
}
