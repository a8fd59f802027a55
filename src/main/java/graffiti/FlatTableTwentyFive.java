/*
 * A fragment that loads a photo from the uri passed in its arguments, decodes, compresses and
 * transforms it, and hands the result with the layout's draw view to a DrawingBoardHolder. The
 * user can switch between a brush pen and an eraser pen. Each pen's bitmap is decoded from a
 * drawable, downscaled by a size taken from its seekbar. The brush color comes from a picker
 * dialog. Every tap, seekbar move or color change ends in updateBrush or updateEraser, which pass
 * a fresh pen bitmap and color to the shared board. getBitmap reads the board's current image back
 * out.
 */
package graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.skydoves.colorpickerview.ColorPickerView;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.util.common.tools.AdConfigs;
import app.util.common.tools.AdViewBinder;
import shared.colorpicker.dialog.ActivityTabbedBinding;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import app.camera.ui.CameraColors;
import shared.res.camera.Strings;
import app.camera.ui.binding.CameraFragmentBrushBinding;

import app.camerax.video.Photo;
import app.camerax.BindingScreen;
import app.graffiti.paint.pen.PenType;
import editor.core.Drawables;
import app.camerax.BitmapTransforms;

import photo.edit.BitmapCompressor;
import photo.edit.DrawingBoardHolder;

import app.base.ui.BaseBindingFragment;

public final class FlatTableTwentyFive extends BaseBindingFragment<CameraFragmentBrushBinding>
        implements SeekBar.OnSeekBarChangeListener, BindingScreen {
    /**
     * Holds the one property reference that the brushColor delegate takes as its key. It is filled
     * once in the static block, so index 0 is its only slot.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion;

    /**
     * These are sample-size divisors for the pen bitmaps, each equal to 10 minus its seekbar's
     * progress, so they range from 0 to 10 with the seekbar max of 10.
     */
    public int brushSize;
    public int eraserSize;

    /**
     * The notNull delegate throws IllegalStateException if it is read before its first set.
     */
    public final ReadWriteProperty<Object, Integer> brushColorDelegate = Delegates.INSTANCE.notNull();

    /**
     * Kept so onProgressChanged can tell the two seekbars apart by id.
     */
    public CameraFragmentBrushBinding brushBinding;

    /**
     * Null until initViews builds it from the decoded photo; updateBrush, updateEraser and
     * getBitmap all dereference it.
     */
    public DrawingBoardHolder casualWaterUtil;

    static {
        // Builds the reference for the getBrushColor getter, which both color accessors pass to
        // the delegate.
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl brushColorReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FlatTableTwentyFive.class),
                "brushColor", "getBrushColor()I");
        Reflection.property1(brushColorReference);
        properties[0] = brushColorReference;
        delegatedProperties = properties;
        Companion = new Companion();
    }

    public final int getBrushColor() {
        return brushColorDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setBrushColor(int color) {
        brushColorDelegate.setValue(this, delegatedProperties[0], color);
    }

    @Override
    public CameraFragmentBrushBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CameraFragmentBrushBinding.inflate(inflater);
    }

    @Override
    public void initViews(CameraFragmentBrushBinding binding, Bundle savedInstanceState) {

        brushBinding = binding;

        // requireArguments throws when the fragment has no arguments, and checkNotNull throws when
        // the "Photo" entry is absent, so Companion.newInstance is how this fragment gets a usable
        // bundle.
        Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);

        FragmentActivity activity = getActivity();
        // Without an activity no board is built, and casualWaterUtil stays null.
        if (activity != null) {
            Bitmap bitmap;
            try {
                Bitmap source = AdViewBinder.decodeStream(
                        activity.getContentResolver().openInputStream(photo.getUri()));
                bitmap = BitmapCompressor.instance.compress(source);
            } catch (Exception e) {
                AdConfigs.showToast("\u56fe\u7247\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                activity.finish();
                return;
            }

            // Applies the matrix that BitmapTransforms gives for this photo's uri; a null result
            // is handled like a decode failure.
            Bitmap scaled = AdViewBinder.transform(bitmap,
                    BitmapTransforms.PermissionCallback.getMatrix(activity, photo.getUri()), 0f, 0f, true);

            if (scaled == null) {
                AdConfigs.showToast("\u56fe\u7247\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                activity.finish();
                return;
            }

            casualWaterUtil = new DrawingBoardHolder(activity, binding.drawView, scaled);

            // This set must come before the read of the color below, because the notNull delegate
            // holds no value until then.
            setBrushColor(ContextCompat.getColor(activity, CameraColors.nc_camera_color_5d5d5d));
            binding.brushViewColor.setOnClickListener(view -> {
                ActivityTabbedBinding colorPickerDialog = new ActivityTabbedBinding(activity);
                colorPickerDialog.setTitle(getString(Strings.nc_camera_set_color));
                colorPickerDialog.setTag("noncommercial.camerax.graffiti.ui.GraffitiFragment.ColorPickerDialog");
                colorPickerDialog.setPositiveButton(getString(Strings.nc_camera_sure),
                        (ColorEnvelopeListener) (envelope, fromUser) -> {
                            // Confirming a color reapplies the brush pen with the new color and
                            // repaints the swatch to match.
                            setBrushColor(envelope.getColor());
                            updateBrush();
                            binding.brushViewColor.setBackgroundColor(getBrushColor());
                        });
                colorPickerDialog.setNegativeButton(getString(Strings.nc_camera_cancel),
                        (dialog, which) -> dialog.dismiss());
                colorPickerDialog.setView(new ColorPickerView(activity));
                colorPickerDialog.setCancelable(true);
                colorPickerDialog.setCanceledOnTouchOutside(true);
                colorPickerDialog.setPadding(32);
                // Opens the picker on the current brush color, not on a default.
                colorPickerDialog.getColorPickerView().setInitialColor(getBrushColor());
                colorPickerDialog.show();
            });
        }

        // Max and progress are set before the listeners are attached, so no callback fires here
        // and the sizes are worked out by hand just below: progress 5 gives brushSize 5 and
        // eraserSize 5.
        binding.seekbarBrush.setMax(10);
        binding.seekbarBrush.setProgress(5);
        binding.seekbarEraser.setMax(10);
        binding.seekbarEraser.setProgress(5);
        brushSize = 10 - binding.seekbarBrush.getProgress();
        eraserSize = 10 - binding.seekbarEraser.getProgress();

        binding.brushViewColor.setBackgroundColor(getBrushColor());
        // Starts on the brush pen, which matches the brush label being highlighted next.
        updateBrush();
        Context context = getContext();
        if (context != null) {
            binding.buttonBrush.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_white));
            binding.buttonEraser.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
        }

        binding.seekbarBrush.setOnSeekBarChangeListener(this);
        binding.seekbarEraser.setOnSeekBarChangeListener(this);

        // Each tab tap reapplies its own pen at the current size, swaps which label is highlighted
        // and shows only that tab's seekbar layout.
        binding.buttonBrush.setOnClickListener(view -> {
            updateBrush();
            Context tabContext = getContext();
            if (tabContext != null) {
                binding.buttonBrush.setTextColor(ContextCompat.getColor(tabContext, CameraColors.nc_camera_color_white));
                binding.buttonEraser.setTextColor(ContextCompat.getColor(tabContext, CameraColors.nc_camera_color_99FFFFFF));
            }
            binding.brushLayout.setVisibility(View.VISIBLE);
            binding.eraserLayout.setVisibility(View.GONE);
        });
        binding.buttonEraser.setOnClickListener(view -> {
            updateEraser();
            Context tabContext = getContext();
            if (tabContext != null) {
                binding.buttonEraser.setTextColor(ContextCompat.getColor(tabContext, CameraColors.nc_camera_color_white));
                binding.buttonBrush.setTextColor(ContextCompat.getColor(tabContext, CameraColors.nc_camera_color_99FFFFFF));
            }
            binding.brushLayout.setVisibility(View.GONE);
            binding.eraserLayout.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public Bitmap getBitmap() {
        // Only valid once initViews has built the board.
        return casualWaterUtil.getBitmap();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // A higher progress gives a smaller sample size, so a larger pen bitmap
        if (brushBinding != null && brushBinding.seekbarBrush != null
                && id == brushBinding.seekbarBrush.getId()) {
            // For example, progress 8 gives brushSize 2, so the brush drawable decodes at about
            // half its width and height; progress 10 gives 0, which the decoder treats like 1,
            // full size.
            brushSize = 10 - progress;
            updateBrush();
        } else if (brushBinding != null && brushBinding.seekbarEraser != null
                && id == brushBinding.seekbarEraser.getId()) {
            eraserSize = 10 - progress;
            updateEraser();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Decodes the brush drawable downscaled by brushSize and passes it to the board as a water pen
     * with the current brush color.
     */
    public final void updateBrush() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 1 or less decodes at full size; larger values shrink each side by
        // roughly that factor.
        options.inSampleSize = brushSize;
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), Drawables.nc_camerax_brush, options);

        casualWaterUtil.applyEnhancement(PenType.PEN_WATER, bitmap, getBrushColor());
    }

    /**
     * Works like updateBrush, but with the eraser drawable, eraserSize and a fixed color.
     */
    public final void updateEraser() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = eraserSize;
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), Drawables.nc_camerax_eraser, options);
        // A fixed packed ARGB int used as the eraser color, so the brush color choice never
        // affects the eraser.
        int eraserColor = -5392195;

        casualWaterUtil.applyEnhancement(PenType.PEN_ERASER, bitmap, eraserColor);
    }

    /**
     * Holds the factory; its single instance is created in the static block.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the photo under "Photo", the key initViews reads back.
         */
        public final FlatTableTwentyFive newInstance(Photo photo) {
            FlatTableTwentyFive fragment = new FlatTableTwentyFive();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }
    }
}
