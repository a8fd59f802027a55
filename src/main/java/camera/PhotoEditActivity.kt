/*
 * Hosts a single photo-editing screen. `start` packs a Photo, an edit type and a taken-by-camera
 * flag into the Intent, and `initViews` reads them back to choose which editing fragment fills the
 * container under the tag "EditFragment". When the user taps complete, the activity finds that
 * fragment by tag as a BindingScreen and takes its bitmap. It saves the bitmap with
 * MediaStoreHelper in a main-scope coroutine, may delete the captured original, and hands the new
 * uri to the PageViewModel. The view model's loading emission then shows the success toast and
 * finishes, while every failure shows the failure toast and finishes. On API 28 and below,
 * write-storage permission is requested first.
 */
package camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.camera.ui.R
import app.camera.ui.binding.CameraActivityPhotoEditBinding
import app.common.ext.activity.setupAds
import app.common.ext.activity.setupScreen
import app.common.ext.view.setThrottledClickListener
import app.permission.request.PermissionCallback
import app.permission.request.PermissionRequester
import app.toolkit.util.toast.showToast
import app.base.ui.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.camerax.BindingScreen
import app.camerax.video.MediaStoreHelper
import app.camerax.video.Photo
import app.pagination.PageViewModel
import app.photo.crop.ui.CropFragment
import app.photo.effect.EffectFragment
import app.photo.crop.EnhanceFragment
import graffiti.FlatTableTwentyFive
import app.photo.crop.StickerFragment

internal class PhotoEditActivity : BaseBindingActivity<CameraActivityPhotoEditBinding>() {

    companion object {
        /**
         * These extra keys must match the ones `initViews` reads. editType picks the fragment: 1
         * sticker, 2 crop, 3 FlatTableTwentyFive, 4 or 6 enhance, and any other value the effect
         * editor.
         */
        fun start(context: Context, photo: Photo, editType: Int, isTakePhoto: Boolean = false) {
            val intent = Intent(context, PhotoEditActivity::class.java).apply {
                putExtra("Photo", photo)
                putExtra("edit_type", editType)
                putExtra("IsTakePhoto", isTakePhoto)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Kept from `initViews` so that `addFragment` can reach the container id. While it is null,
     * `addFragment` commits an empty transaction.
     */
    private var currentBinding: CameraActivityPhotoEditBinding? = null

    private val viewModel: PageViewModel by viewModels()
    /**
     * Main-thread scope for the save coroutines. `onDestroy` cancels it, which stops a save still
     * running when the screen goes away.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater): CameraActivityPhotoEditBinding {
        return CameraActivityPhotoEditBinding.inflate(inflater)
    }

    /**
     * Every result path ends here, so showing any message also closes the screen.
     */
    private fun showMessage(message: String) {
        showToast(message)
        finish()
    }

    /**
     * Replacing with the fixed tag is what lets the complete button find the current editor later
     * through `findFragmentByTag`.
     */
    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            currentBinding?.let {
                replace(it.container.id, fragment, "EditFragment")
            }
            commit()
        }
    }


    override fun initViews(binding: CameraActivityPhotoEditBinding, savedInstanceState: Bundle?) {
        currentBinding = binding

        setupScreen()
        setupAds()

        // The "Photo" extra is required, and starting without it throws here.
        val item = intent.getParcelableExtra<Photo>("Photo")!!
        val isTakePhoto = intent.getBooleanExtra("IsTakePhoto", false)
        // A missing extra defaults to 0 and falls to the effect editor, and so does an unlisted
        // value such as 5.
        when (intent.getIntExtra("edit_type", 0)) {
            1 -> {
                addFragment(StickerFragment.Companion().newInstance(item))
            }

            2 -> {
                addFragment(CropFragment.Companion().newInstance(item))
            }

            3 -> {
                addFragment(FlatTableTwentyFive.Companion().newInstance(item))
            }

            4, 6 -> {
                // Reads the same extra again so that EnhanceFragment learns whether it was opened
                // as type 4 or type 6.
                val type = intent.getIntExtra("edit_type", 4)
                addFragment(EnhanceFragment.Companion.newInstance(item, type))
            }

            else -> {
                addFragment(EffectFragment.Companion().newInstance(item))
            }
        }



        binding.ivClose.setOnClickListener { finish() }
        binding.btnComplete.setThrottledClickListener {
            // Called only after the edited image has been saved, so the captured original is
            // removed only once a copy exists. Any exception from the delete is swallowed.
            fun deleteCapturedPhoto() {
                try {
                    if (isTakePhoto) {
                        contentResolver.delete(item.uri, null, null)
                    }
                } catch (e: Exception) {
                    // deleting the captured photo is best effort
                }
            }

            // The progress overlay stays visible until the screen finishes.
            binding.layoutProgress.visibility = View.VISIBLE
            // Only API 28 and below request write-storage permission; newer versions save
            // directly.
            if (Build.VERSION.SDK_INT <= 28) {
                val permissionRequester = PermissionRequester.with(this@PhotoEditActivity)
                permissionRequester.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionRequester.request(object : PermissionCallback {
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        showMessage(getString(R.string.nc_camera_works_failure))
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // Treated as a failure unless every requested permission was granted.
                        if (allGranted) {
                            val fragment =
                                supportFragmentManager.findFragmentByTag("EditFragment") as BindingScreen

                            val bitmap = fragment.getBitmap()
                            // A null bitmap leaves nothing to save, so the failure message closes
                            // the screen.
                            if (bitmap != null) {
                                scope.launch(Dispatchers.Main) {
                                    val uri = MediaStoreHelper.saveImage(
                                        this@PhotoEditActivity, bitmap
                                    )
                                    deleteCapturedPhoto()

                                    // The view model's later loading emission drives the success
                                    // path below.
                                    viewModel.submitPath(uri, applicationContext)
                                }
                            } else {
                                showMessage(getString(R.string.nc_camera_works_failure))
                            }
                        } else {
                            showMessage(getString(R.string.nc_camera_works_failure))
                        }
                    }
                })
            } else {
                // Same save steps as the granted branch above, without the permission request.
                val fragment =
                    supportFragmentManager.findFragmentByTag("EditFragment") as BindingScreen

                val bitmap = fragment.getBitmap()
                if (bitmap != null) {
                    scope.launch(Dispatchers.Main) {
                        val uri = MediaStoreHelper.saveImage(
                            this@PhotoEditActivity, bitmap
                        )
                        deleteCapturedPhoto()

                        viewModel.submitPath(uri, applicationContext)
                    }
                } else {
                    showMessage(getString(R.string.nc_camera_works_failure))
                }
            }

        }

        // Each loading emission (posted once a saved work is stored) shows the success toast and closes the screen.
        viewModel.loading.observe(this) {
            showMessage(getString(R.string.nc_camera_works_success))
        }
    }
}
