/*
 * Shows a camera preview, asks for camera permission (plus storage permission on Android 9 and
 * below) and takes one photo, which it hands to the photo editor. initViews stores the binding,
 * reads the edit type and either starts the camera or requests permissions with request code 10,
 * and onRequestPermissionsResult picks up from there. A capture looks up a path for the saved uri
 * on a main-thread coroutine, then opens PhotoEditActivity or shows a failure toast, and finishes
 * either way.
 */
package camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.ui.BaseBindingActivity
import app.camera.capture.CameraController
import app.camera.ui.R
import app.camera.ui.binding.TakePhotoBinding
import app.camerax.video.MediaStoreHelper
import app.editor.option.CameraFacing
import app.editor.option.FlashMode
import app.editor.option.GridMode
import app.editor.option.MediaType2
import app.util.widget.toast.Toaster
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TakePhotoActivity : BaseBindingActivity<TakePhotoBinding>() {

    /**
     * Stays 0 unless the launching intent carries "edit_type"; it is passed unchanged to the
     * editor.
     */
    private var editType: Int = 0

    /**
     * These three are vals, so the camera always starts on the back lens, with flash off, in
     * picture mode.
     */
    private val lensFacing: CameraFacing = CameraFacing.BACK
    private val flashMode: FlashMode = FlashMode.OFF
    private val mediaType: MediaType2 = MediaType2.PICTURE

    /**
     * Cancelled in onDestroy, so a path lookup still running when the activity is destroyed is
     * dropped.
     */
    private val scope = MainScope()

    private var binding: TakePhotoBinding? = null
    /**
     * The provider reads binding on each call, so it yields null until initViews assigns it and
     * sees the current view afterwards.
     */
    private val cameraController =
        CameraController(this, this, { binding?.previewView })

    companion object Launcher {

        // Storage permission is only needed up to Android 9.
        private val PERMISSIONS = mutableListOf(
            Manifest.permission.CAMERA,
        ).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        // Writes the same "edit_type" key that initViews reads back.
        fun start(context: Context, editType: Int) {
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra("edit_type", editType)
            context.startActivity(intent)
        }
    }


    private fun onCaptureClick(view: View) {
        // The first callback is empty; only the second, which receives the saved uri, acts on the
        // result.
        cameraController.takePicture({
        }, { uri ->
            scope.launch {
                val path = MediaStoreHelper.getPhoto(this@TakePhotoActivity, uri)
                // A null path means the saved capture could not be read back, so the user gets a
                // failure toast instead of the editor.
                if (path != null) {
                    PhotoEditActivity.start(
                        this@TakePhotoActivity,
                        photo = path,
                        editType = editType,
                        isTakePhoto = true
                    )
                } else {
                    Toaster.show(R.string.nc_camera_works_failure)
                }
                // Runs after either branch, so this screen closes whether or not the editor opens.
                finish()
            }
        })
    }


    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 matches the code passed to requestPermissions in initViews; results for other codes
        // are ignored.
        if (10 == requestCode) {
            // Checks every permission again instead of reading grantResults, so a partial grant is
            // handled as a denial.
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Toast.makeText(
                    this, resources.getString(R.string.nc_camera_select_no_permission),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }

    }


    private fun startCamera() {
        cameraController.startCamera(
            mediaType,
            lensFacing,
            flashMode
        ) {
        }
    }

    override fun initViews(binding: TakePhotoBinding, bundle: Bundle?) {
        // Assigned before startCamera can run, so the controller's preview provider returns a view
        // rather than null.
        this.binding = binding
        editType = intent.getIntExtra("edit_type", 0)
        binding.imageCaptureButton.setOnClickListener { onCaptureClick(it) }
        binding.previewView.setGrid(GridMode.DRAW_PHI)

        if (allPermissionsGranted()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this, PERMISSIONS, 10
            )
        }


    }

    /**
     * Returns false at the first permission not granted; PERMISSIONS always holds CAMERA, so it is
     * never empty.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    baseContext, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun createBinding(inflater: LayoutInflater): TakePhotoBinding {
        return TakePhotoBinding.inflate(inflater)
    }
}
