/*
 * Runs a camera screen. It asks for camera and audio permission, plus storage permission on older
 * Android versions, and then starts a preview through CameraController using the media type, lens
 * facing and flash mode picked in three spinners. Picking a new value in any of those three
 * spinners restarts the camera. The grid spinner and the color dialog only restyle the preview
 * overlay. The zoom slider sends a 0..1 fraction to the controller, and each camera start shows or
 * hides the slider and moves it to the current zoom.
 */
package painter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.widget.QMUISlider
import com.skydoves.colorpickerview.ColorPickerView

import app.base.ui.BaseBindingActivity
import app.camera.R
import app.camera.capture.CameraController
import app.camera.ui.binding2.CameraActivityBinding
import app.editor.option.CameraFacing
import app.editor.option.FlashMode
import app.editor.option.GridMode
import app.editor.option.MediaType2
import shared.colorpicker.dialog.ActivityTabbedBinding as ActivityResolver
import app.common.ext.view.setThrottledClickListener as setOnThrottledClickListener

public class CameraActivity : BaseBindingActivity<CameraActivityBinding>() {

  companion object {
    /**
     * Request code matched in onRequestPermissionsResult; results that arrive with other codes
     * only reach super.
     */
    const val RequestPermissionId = 10

    /**
     * Built once when the companion is initialized; WRITE_EXTERNAL_STORAGE is only requested on
     * API 28 and lower.
     */
    @SuppressLint("InlinedApi")
    val REQUIRED_PERMISSIONS = mutableListOf(
      Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO
    ).apply {
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        add(
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
      }
    }.toTypedArray()
  }

  /**
   * These lateinit fields are filled in initViews from each spinner's current selection.
   * startCamera reads mode, facing and flash, so calling it before initViews sets them throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mode: MediaType2

  lateinit var grid: GridMode

  lateinit var flash: FlashMode

  lateinit var facing: CameraFacing

  /**
   * The lambda lets the controller look up the preview view when it needs it, rather than reading
   * the binding while this field is being initialized.
   */
  val cameraController = CameraController(this, this) { getBinding().preview }

  override fun onDestroy() {
    super.onDestroy()

  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == RequestPermissionId) {
      // Checks every required permission again instead of reading grantResults; if any one is
      // still denied, the user sees a toast and the screen closes.
      if (hasPermissions()) {
        startCamera()
      } else {
        Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
        finish()
      }
    }
  }

  override fun createBinding(inflater: LayoutInflater): CameraActivityBinding =
    CameraActivityBinding.inflate(inflater)

  override fun initViews(binding: CameraActivityBinding, savedInstanceState: Bundle?) {


    binding.imageCaptureButton.setOnClickListener {
      cameraController.takePicture({

      }, {

      })
    }

    // The button is disabled in the first callback, labelled as stop and re-enabled in the second,
    // and reset to the start label in the trailing one.
    binding.videoCaptureButton.setOnClickListener {
      cameraController.startRecording({
        getBinding().videoCaptureButton.isEnabled = false
      }, {
        getBinding().videoCaptureButton.run {
          text = getString(R.string.nc_camerax_stop_capture)
          isEnabled = true
        }
      }) {
        getBinding().videoCaptureButton.run {
          text = getString(R.string.nc_camerax_start_capture)
          isEnabled = true
        }
      }
    }

    binding.galleryButton.run {
      setOnThrottledClickListener {
        startActivity(Intent(this@CameraActivity, MediaBrowserActivity::class.java))
      }
    }

    // Inside preview.run, grid refers to the preview's own property. This value is replaced when
    // gridSpinner's current selection is applied further down.
    binding.preview.run {
      grid = GridMode.DRAW_PHI
    }

    binding.slider.run {
      setCallback(object : QMUISlider.Callback {
        override fun onProgressChange(
          slider: QMUISlider,
          progress: Int,
          max: Int,
          fromUser: Boolean
        ) {
          // Converts the slider position to a fraction, for example progress 30 of max 100 gives
          // 0.3; toFloat avoids integer division, which would give 0.
          cameraController.setLinearZoom(progress.toFloat() / max)
        }

        override fun onTouchDown(
          slider: QMUISlider,
          progress: Int,
          max: Int,
          fromUser: Boolean
        ) {

        }

        override fun onTouchUp(
          slider: QMUISlider,
          progress: Int,
          max: Int
        ) {

        }

        override fun onLongTouch(slider: QMUISlider, progress: Int, max: Int) {
        }

        override fun onStartMoving(slider: QMUISlider, progress: Int, max: Int) {

        }

        override fun onStopMoving(
          slider: QMUISlider,
          progress: Int,
          max: Int
        ) {

        }
      })
    }


    binding.run {
      facingSpinner.run {
        // Lists every enum value in declaration order, so a spinner position is also an index into
        // CameraFacing.values().
        adapter = object : ArrayAdapter<CameraFacing>(
          this@CameraActivity,
          android.R.layout.simple_list_item_1,
          android.R.id.text1,
          CameraFacing.values().toList()
        ) {
          // Forces black text on dropdown rows only; the collapsed spinner keeps the layout's
          // default color.
          override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
          ): View =
            super.getDropDownView(position, convertView, parent).apply {
              findViewById<TextView>(android.R.id.text1)?.run {
                setTextColor(Color.BLACK)
              }
            }
        }

        setOnItemSelectedListener(
          object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
              parent: AdapterView<*>?,
              view: View?,
              position: Int,
              id: Long
            ) {
              // A new lens facing needs a fresh camera start.
              facing = CameraFacing.values()[position]
              startCamera()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
          }
        )
      }

      // Read directly so facing is set before the first startCamera at the end of initViews,
      // without waiting for a selection callback.
      facing = CameraFacing.values()[facingSpinner.selectedItemPosition]

      flashSpinner.run {
        adapter = object : ArrayAdapter<FlashMode>(
          this@CameraActivity,
          android.R.layout.simple_list_item_1,
          android.R.id.text1,
          FlashMode.values().toList()
        ) {
          override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
          ): View =
            super.getDropDownView(position, convertView, parent).apply {
              findViewById<TextView>(android.R.id.text1)?.run {
                setTextColor(Color.BLACK)
              }
            }
        }

        setOnItemSelectedListener(
          object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
              parent: AdapterView<*>?,
              view: View?,
              position: Int,
              id: Long
            ) {
              // Flash changes also restart the camera with all three current options.
              flash = FlashMode.values()[position]
              startCamera()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
          }
        )

        // Gives flash its starting value from the current selection, for the same reason as
        // facing.
        flash = FlashMode.values()[selectedItemPosition]
      }

      spinnerRatio.run {
        adapter = object : ArrayAdapter<MediaType2>(
          this@CameraActivity,
          android.R.layout.simple_list_item_1,
          android.R.id.text1,
          MediaType2.values().toList()
        ) {
          override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
          ): View =
            super.getDropDownView(position, convertView, parent).apply {
              findViewById<TextView>(android.R.id.text1)?.run { setTextColor(Color.BLACK) }
            }
        }
        setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Changing the media type restarts the camera so it uses the new mode.
            mode = MediaType2.values()[position]

            startCamera()
          }

          override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Gives mode its starting value from the current selection, for the same reason as facing.
        mode = MediaType2.values()[selectedItemPosition]
      }

      gridSpinner.run {
        adapter = object : ArrayAdapter<GridMode>(
          this@CameraActivity,
          android.R.layout.simple_list_item_1,
          android.R.id.text1,
          GridMode.values().toList()
        ) {
          override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
          ): View =
            super.getDropDownView(position, convertView, parent).apply {
              findViewById<TextView>(android.R.id.text1)?.run {
                setTextColor(Color.BLACK)
              }
            }
        }

        setOnItemSelectedListener(
          object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
              parent: AdapterView<*>?,
              view: View?,
              position: Int,
              id: Long
            ) {
              // Grid changes only redraw the preview overlay and never restart the camera.
              grid = GridMode.values()[position]
              binding.preview.run {
                // The this@CameraActivity qualifier is required because a bare grid here would be
                // the preview's property assigning to itself.
                grid = this@CameraActivity.grid
              }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
          }
        )

        // Sets the overlay from the spinner's current selection, which replaces the DRAW_PHI value
        // set earlier.
        grid = GridMode.values()[selectedItemPosition]
        binding.preview.run {
          grid = this@CameraActivity.grid
        }
      }

      gridColorPicker.run {
        setOnThrottledClickListener {
          // A new dialog is built on every throttled click. Only the positive button writes the
          // chosen color back to the preview's grid.
          ActivityResolver(this@CameraActivity).run {
            setTitle(getString(R.string.nc_camerax_color_picker_dialog_title))
            setTag("noncommercial.camerax.camera.ui.CameraActivity.ColorPickerDialog")
            setPositiveButton(getString(R.string.nc_camerax_select)) { envelope, bool ->
              binding.preview.gridColor = envelope.color
            }
            setNegativeButton(getString(R.string.nc_camerax_cancel)) { dialog, i ->
              dialog.dismiss()
            }
            // The picker view is set before colorPickerView is configured, so the dialog opens on
            // the grid's current color.
            view = ColorPickerView(this@CameraActivity)
            isCancelable = true
            isCanceledOnTouchOutside = true
            padding = 12
            colorPickerView.run {
              setInitialColor(
                binding.preview.gridColor
              )
            }
            show()
          }
        }
      }

    }

    // If every permission is already granted the camera starts now; otherwise startCamera waits
    // for onRequestPermissionsResult.
    if (hasPermissions()) {
      startCamera()
    } else {
      ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, RequestPermissionId)
    }
  }

  /**
   * Passes the current mode, facing and flash to the controller. The callback gets zoom info back:
   * with linearZoom 0.25 and tickCount 100, the slider is set to 25.
   */
  fun startCamera() {
    cameraController.startCamera(mode, facing, flash) {
      if (it.zoomSupported) {
        getBinding().slider.run {
          visibility = View.VISIBLE
          currentProgress = (it.linearZoom * tickCount).toInt()
        }
      } else {
        getBinding().slider.visibility = View.GONE
      }
    }
  }

  /**
   * Returns false at the first permission that is not granted; an empty list would give true.
   */
  fun hasPermissions(): Boolean {
    REQUIRED_PERMISSIONS.forEach {
      val checkSelfPermission = (ContextCompat
        .checkSelfPermission(baseContext, it))
      if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }

}
