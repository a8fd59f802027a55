/*
 * Collects the wallpaper data the app needs: subscribed page keys, image URLs from the cached
 * pages of the selected category, the current system wallpaper, and whether this app's live
 * wallpaper is active. getWallpaperTexts joins subscribeKeys with readCachedPages, keeping only
 * subscribed pages. cropCenter and loadBitmap prepare images at screen size. The object holds no
 * mutable state, only screen dimensions read once on first use.
 */
package app.lanrotra.render

import android.annotation.SuppressLint
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import org.json.JSONObject
import painter.LiveWallpaperService
import app.cache.strings.AppSdk
import app.ai.paint.TagRepository
import common.data.prefs.store.AppPrefs
import app.common.data.local.GsonProvider
import app.ai.bean.PlaceholderItem
import app.ai.bean.PageState
import app.ai.bean.CategoryInfo
import app.config.loader.SubscribeTopicConfig
import app.feed.util.app.DimensionUtils2
import app.storage.util.FileUtils
import app.net.api.request.PageResult

object OrderManager {
	/**
	 * Read once when the object is first touched; loadBitmap uses them as the decode size.
	 */
	val screenWidth: Float = DimensionUtils2.screenWidth(AppSdk.getContext())
	val screenHeight: Float = DimensionUtils2.screenHeight(AppSdk.getContext())

	fun subscribeKeys(): Set<String>? {
		val raw: String? = AppPrefs.getInstance().getString("subscribeKey")
		if (raw.isNullOrEmpty()) return null
		// Gson turns the stored JSON array into a set; the cast is unchecked, so element types are
		// not verified here.
		val keys: MutableSet<String> = GsonProvider.getGson()
			.fromJson(raw, MutableSet::class.java) as MutableSet<String>
		return keys
	}

	@SuppressLint("MissingPermission")
	fun currentWallpaperBitmap(): Bitmap? {
		val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(AppSdk.getContext())
		val reqOptions: BitmapFactory.Options = BitmapFactory.Options().apply {
			inJustDecodeBounds = false
		}
		// getWallpaperFile needs API 24; older devices, a null descriptor or a failed decode all
		// fall through to the drawable path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			val pfd: ParcelFileDescriptor? =
				wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
			if (pfd != null) {
				val bmp: Bitmap? =
					pfd.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, reqOptions) }
				if (bmp != null) return bmp
			}
		}
		// Only bitmap-backed drawables yield a result; any other drawable gives null.
		val drawable = wallpaperManager.drawable
		if (drawable is BitmapDrawable) {
			return drawable.bitmap
		}
		return null
	}

	fun getWallpaperTexts(): ArrayList<String>? {
		// Null means no subscriptions; a missing cache or no matching pages gives an empty list
		// instead.
		val arrSub: Set<String> = subscribeKeys() ?: return null
		val list = ArrayList<String>()
		val cache: PageResult<PageState>? = readCachedPages()
		val pages: List<PageState> = cache?.list ?: emptyList()
		for (page: PageState in pages) {
			// Page ids are compared in string form, as the subscription keys are stored.
			if (arrSub.contains(page.id.toString())) {
				for (item: PlaceholderItem in page.placeholders) {
					// An empty text falls back as well, not only a missing one
					val txt: String? = if (item.sourceUrl.isNullOrEmpty()) item.thumbnail else item.sourceUrl
					if (!txt.isNullOrEmpty()) {
						list.add(txt)
					}
				}
			}
		}
		return list
	}

	fun isWallpaperActive(): Boolean {
		val wm: WallpaperManager = WallpaperManager.getInstance(AppSdk.getContext())
		val info: WallpaperInfo? = wm.wallpaperInfo
		// A static wallpaper has no WallpaperInfo, so this is true only for this app's own live
		// wallpaper service.
		return info != null &&
			info.component.className == LiveWallpaperService::class.java.name
	}

	// Scales the source to cover the target size, then crops around the centre
	fun cropCenter(source: Bitmap, targetW: Int, targetH: Int): Bitmap {
		val srcW: Int = source.width
		val srcH: Int = source.height
		var scale: Float = targetW.toFloat() / srcW
		val scaleH: Float = targetH.toFloat() / srcH
		// Uses the larger ratio so both sides cover the target. Example: 1000x500 into 400x400
		// gives 0.4 versus 0.8, so 0.8 is used.
		if (!(scale > scaleH)) scale = scaleH
		val scaledW: Int = (srcW * scale).toInt()
		val scaledH: Int = (srcH * scale).toInt()
		val scaled: Bitmap = Bitmap.createScaledBitmap(source, scaledW, scaledH, false)
		// In that example the scaled image is 800x400, giving offsets 200 and 0 and a 400x400
		// crop.
		val offsetX: Int = (scaledW - targetW) / 2
		val offsetY: Int = (scaledH - targetH) / 2
		// The clamps keep the crop inside the bitmap when truncating to Int leaves the scaled side
		// short of the target.
		return Bitmap.createBitmap(
			scaled,
			offsetX.coerceAtLeast(0),
			offsetY.coerceAtLeast(0),
			targetW.coerceAtMost(scaledW),
			targetH.coerceAtMost(scaledH)
		)
	}

	fun loadBitmap(url: String, onReady: (Bitmap) -> Unit) {
		// An empty URL, any thrown error or a failed load all end without calling onReady.
		try {
			if (url.isNotEmpty()) {
				Glide.with(AppSdk.getContext())
					.asBitmap()
					.load(url)
					.into(object : Target<Bitmap> {
						override fun onStart() {}
						override fun onStop() {}
						override fun onDestroy() {}

						// Decode at screen size
						override fun getSize(cb: SizeReadyCallback) {
							cb.onSizeReady(screenWidth.toInt(), screenHeight.toInt())
						}

						override fun removeCallback(cb: SizeReadyCallback) {}
						// The target keeps no request, so each call starts an independent load.
						override fun getRequest(): Request? = null
						override fun setRequest(request: Request?) {}
						override fun onLoadStarted(placeholder: Drawable?) {}
						override fun onLoadFailed(errorDrawable: Drawable?) {}
						override fun onLoadCleared(placeholder: Drawable?) {}
						override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
							onReady(resource)
						}
					})
			}
		} catch (_: Throwable) {
		}
	}

	// Reads the cached pages of the selected category, or null when there is no usable cache
	fun readCachedPages(): PageResult<PageState>? {
		val category: CategoryInfo? = SubscribeTopicConfig.instance.value
		val categoryId: Int? = category?.categoryId
		// A null category makes the name contain "null".
		val cacheFileName: String = String.format("tag_new_cache_file_%s.json", categoryId.toString())
		var raw: String? = FileUtils.readFileText(
			AppSdk.getContext(),
			cacheFileName,
			10485760L,
		)
		try {
			if (!raw.isNullOrBlank()) {
				// Malformed JSON throws and is caught, so the method returns null.
				return TagRepository.parse(JSONObject(raw))
			}
		} catch (_: Exception) {
		}
		return null
	}
}
