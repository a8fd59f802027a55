/*
 * Lets the user pick one editing screen for a photo and saves the edited result as an image. The
 * launcher puts the Photo in the intent, initViews reads it and shows a dialog, and each dialog
 * option places a different fragment in the container under one shared tag. The complete button
 * later finds that fragment by the same tag, asks it for a bitmap and hands the bitmap to
 * MediaStoreHelper. The save path therefore relies on an option having been chosen, so that a
 * fragment sits under that tag.
 */
package painter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.base.ui.BaseBindingActivity
import com.hjq.permissions.XXPermissions as ApiService
import com.hjq.permissions.OnPermissionCallback as PermissionListener
import app.common.ext.view.setThrottledClickListener as throttleClicks
import uikit.core.dialog.options.sheet.OptionDialog.Builder as OptionDialog
import app.util.common.tools.AdConfigs
import app.camerax.BindingScreen as PhotoGenerator
import noncommercial.camerax.R
import app.photo.crop.ui.CropFragment
import app.camera.ui.binding.CameraActivityPhotoEditBinding as ActivityPhotoEditorBinding
import app.editor.option.PhotoEnhanceFragment as PermissionItem
import graffiti.FlatTableTwentyFive as GraffitiFragment
import app.camerax.video.MediaStoreHelper
import app.camerax.video.Photo
import app.photo.effect.EffectFragment
import app.camerax.sticker.ui.PermissionCallback as StickerFragment

class EditorActivity : BaseBindingActivity<ActivityPhotoEditorBinding>() {

    companion object {
        /**
         * The extra key "Photo" must match the key read in initViews, and Photo has to be
         * Parcelable for putExtra and getParcelableExtra to carry it.
         */
        fun start(context: Context, photo: Photo) {
            val intent = Intent(context, EditorActivity::class.java)
            intent.putExtra("Photo", photo)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityPhotoEditorBinding {
        return ActivityPhotoEditorBinding.inflate(inflater)
    }

    /**
     * Puts the fragment in the container under the tag "EditFragment", which the save handler looks up, so every fragment passed
     * here must implement PhotoGenerator.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment, "EditFragment")
            .commit()
    }

    override fun initViews(binding: ActivityPhotoEditorBinding, savedInstanceState: Bundle?) {
        // The !! throws if the activity is launched without the "Photo" extra, so launching
        // through start keeps this safe from that crash.
        val photo = intent.getParcelableExtra<Photo>("Photo")!!
        // The dialog cannot be closed by back or by an outside touch, so the user must choose one
        // of the five options. Each option swaps the fragment for the same photo and then
        // dismisses the dialog.
        OptionDialog(this).apply {
            addOption(getString(R.string.nc_camerax_option_effect)) { dialog, _ ->
                replaceFragment(EffectFragment.Companion().newInstance(photo))
                dialog.dismiss()
            }
            addOption(getString(R.string.nc_camerax_option_sticker)) { dialog, _ ->
                replaceFragment(StickerFragment.Companion.newInstance(photo))
                dialog.dismiss()
            }
            addOption(getString(R.string.nc_camerax_option_clipping)) { dialog, _ ->
                replaceFragment(CropFragment.Companion().newInstance(photo))
                dialog.dismiss()
            }
            addOption(getString(R.string.nc_camerax_option_graffiti)) { dialog, _ ->
                replaceFragment(GraffitiFragment.Companion().newInstance(photo))
                dialog.dismiss()
            }
            addOption(getString(R.string.nc_camerax_option_enhance)) { dialog, _ ->
                replaceFragment(PermissionItem.Companion().newInstance(photo))
                dialog.dismiss()
            }
            setTitle(R.string.nc_camerax_please_choose)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.create().show()

        binding.btnComplete.throttleClicks { 
            // Up to API 28 the storage permission has to be granted before saving
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // The permission request is asynchronous: the save happens later, inside
                // onGranted, not when this click handler returns.
                ApiService.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(object : PermissionListener {
                        // Any denial, permanent or not, only shows the failure toast; there is no
                        // retry.
                        override fun onDenied(permissions: MutableList<String>, permanently: Boolean) {
                            AdConfigs.showToast("Photo save failure")
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // When allGranted is false, only part of the request was granted, and
                            // the code treats this the same as a denial.
                            if (allGranted) {
                                // This cast succeeds only when the fragment under the tag is a
                                // PhotoGenerator, which matches the rule stated on
                                // replaceFragment.
                                val fragment = supportFragmentManager.findFragmentByTag(
                                    "EditFragment"
                                ) as PhotoGenerator
                                val bitmap = fragment.getBitmap()
                                // A null bitmap means nothing is saved and the user sees the
                                // failure toast.
                                if (bitmap != null) {
                                    MediaStoreHelper.saveImage(this@EditorActivity, bitmap)
                                    AdConfigs.showToast("Photo save succeeded")
                                } else {
                                    AdConfigs.showToast("Photo save failure")
                                }
                            } else {
                                AdConfigs.showToast("Photo save failure")
                            }
                        }
                    })
            } else {
                // From API 29 on, no permission is requested, and the same lookup-and-save
                // sequence as in onGranted runs at once.
                val fragment = supportFragmentManager.findFragmentByTag("EditFragment") as PhotoGenerator
                val bitmap = fragment.getBitmap()
                if (bitmap != null) {
                    MediaStoreHelper.saveImage(this@EditorActivity, bitmap)
                    AdConfigs.showToast("Photo save succeeded")
                } else {
                    AdConfigs.showToast("Photo save failure")
                }
            }
        }
    }
}
