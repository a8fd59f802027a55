/*
 * Loads the photo named in the fragment arguments, shrinks and transforms it, shows it, and lets
 * the user tune brightness, contrast or saturation with three seek bars. initViews must run first,
 * because it sets binding, currentBitmap and photoEnhancer, which the listeners rely on. When a
 * seek bar is released, its value goes into PhotoEnhancer and the enhanced bitmap is computed on a
 * shared background thread. The result is stored in currentBitmap under the fragment's lock and
 * posted to the UI thread for display, and getBitmap returns that latest result.
 */
package app.photo.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.edit.BitmapCompressor;

import lang.ArgPair;
import lang.jvm.internal.Checks;

import app.util.common.tools.AdViewBinder;
import app.util.common.tools.AdConfigs;

import app.camera.ui.CameraColors;
import app.camera.ui.binding.AdjustFragmentBinding;

import app.camerax.video.Photo;
import app.camerax.BindingScreen;
import app.camerax.BitmapTransforms;
import app.editor.enhance.PhotoEnhancer;

import app.base.ui.BaseBindingFragment;

public final class EnhanceFragment extends BaseBindingFragment<AdjustFragmentBinding> implements
        SeekBar.OnSeekBarChangeListener, BindingScreen {

    /**
     * Builds the fragment with its arguments bundle, so the values survive fragment re-creation by
     * the system.
     */
    public static final class Factory {

        public Factory() {

        }

        /**
         * The "Photo" and "edit_type" keys must match the ones read in initViews.
         */
        public final EnhanceFragment newInstance(Photo photo, int pageType) {
            // A null photo throws here, before any fragment is created.
            Checks.checkNotNullParameter(photo, "photo");
            final EnhanceFragment fragment = new EnhanceFragment();
            fragment.setArguments(BundleKt.bundleOf(ArgPair.of("Photo", photo), ArgPair.of("edit_type", pageType)));
            return fragment;
        }
    }

    /**
     * Read from the "edit_type" argument in initViews, where 4 is also the fallback. Values other
     * than 4 and 6 leave the buttons as inflated.
     */
    public int editType = 4;

    /**
     * Stateless holder; callers use it as EnhanceFragment.Companion.newInstance(photo, type).
     */
    public static final Factory Companion = new Factory();
    /**
     * Static, so every instance shares one worker thread. Enhancement jobs run one at a time in
     * submission order, and the job submitted last writes currentBitmap last.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Written on the main thread by initViews and on the executor thread by computeEnhancement. It
     * is read through getBitmap under the same monitor.
     */
    public volatile Bitmap currentBitmap;

    /**
     * Null until initViews runs; showBitmap and onStopTrackingTouch check it before touching
     * views.
     */
    public AdjustFragmentBinding binding;

    @Override
    public Bitmap getBitmap() {
        // Locks on the fragment itself, the same monitor computeEnhancement holds while writing.
        synchronized (this) {
            return currentBitmap;
        }
    }

    /**
     * Created in initViews from the first loaded bitmap, then given each slider value in turn. The
     * seek bar listener assumes initViews has already set it.
     */
    public PhotoEnhancer photoEnhancer;

    /**
     * Runs on the UI thread, posted from computeEnhancement. If the binding is gone, the bitmap is
     * dropped without error.
     */
    private static void showBitmap(EnhanceFragment fragment, Bitmap bitmap) {
        Checks.checkNotNullParameter(fragment, "this$0");
        if (fragment.binding != null) {
            ImageView imageView = fragment.binding.cropImageView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows only the seek bar of the checked type and colours its button white, dimming the other
     * two. Any other checkedId changes nothing.
     */
    private static void onTypeChecked(AdjustFragmentBinding binding, EnhanceFragment fragment, RadioGroup group, int checkedId) {
        Checks.checkNotNullParameter(binding, "$binding");
        Checks.checkNotNullParameter(fragment, "this$0");
        if (checkedId == binding.brightnessButton.getId()) {

            View view = binding.brightnessSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarBrightness");
            view.setVisibility(View.VISIBLE);

            view = binding.contrastSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarContrast");
            view.setVisibility(View.GONE);

            view = binding.saturationSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarSaturation");
            view.setVisibility(View.GONE);


            // When the fragment is detached the context is null, so visibility still changes but
            // the text colours stay as they were.
            Context context = fragment.getContext();
            if (context != null) {
                binding.brightnessButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_white));
                binding.contrastButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
                binding.saturationButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
            }

        } else if (checkedId == binding.contrastButton.getId()) {

            View view = binding.brightnessSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarBrightness");
            view.setVisibility(View.GONE);


            view = binding.contrastSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarContrast");
            view.setVisibility(View.VISIBLE);

            view = binding.saturationSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarSaturation");
            view.setVisibility(View.GONE);

            Context context = fragment.getContext();
            if (context != null) {
                binding.brightnessButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
                binding.contrastButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_white));
                binding.saturationButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
            }

        } else if (checkedId == binding.saturationButton.getId()) {

            View view = binding.brightnessSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarBrightness");
            view.setVisibility(View.GONE);

            view = binding.contrastSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarContrast");
            view.setVisibility(View.GONE);

            view = binding.saturationSeekBar;
            Checks.checkNotNullExpressionValue(view, "binding.seekbarSaturation");
            view.setVisibility(View.VISIBLE);


            Context context = fragment.getContext();
            if (context != null) {
                binding.brightnessButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
                binding.contrastButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
                binding.saturationButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_white));
            }
        }
    }

    @Override
    public AdjustFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // Only the inflater is used; the container is ignored.
        AdjustFragmentBinding inflate = AdjustFragmentBinding.inflate(inflater);
        Checks.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void initViews(AdjustFragmentBinding binding, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        Bitmap bitmap;
        // requireArguments throws if the fragment has no arguments, and checkNotNull throws if the
        // "Photo" entry is missing.
        final Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Checks.checkNotNull(photo);

        Bundle arguments = getArguments();
        // With requireArguments having succeeded, arguments is non-null here, so 4 applies only
        // when "edit_type" is absent.
        editType = arguments == null ? 4 : arguments.getInt("edit_type", 4);

        final Activity activity = getActivity();
        if (activity != null) {
            // Decodes the image from its content URI and downsamples it through BitmapCompressor.
            // Any exception shows an error toast, closes the host activity and skips all view
            // setup.
            try {
                bitmap = BitmapCompressor.instance.compress(
                        AdViewBinder.decodeStream(
                                activity.getContentResolver().openInputStream(photo.getUri())));
            } catch (Exception e) {
                AdConfigs.showToast("图片出错了，请重试");
                activity.finish();
                return;
            }
            // Applies the matrix obtained for the photo's URI to the downsampled bitmap; the
            // result becomes the base image for every enhancement.
            currentBitmap = AdViewBinder.transform(bitmap,
                    BitmapTransforms.PermissionCallback.getMatrix(activity, photo.getUri()), 0.0F, 0.0F, true);

        }
        // Also reached when there is no activity, since currentBitmap then stays at its initial
        // null.
        if (currentBitmap == null) {
            AdConfigs.showToast("图片出错了，请重试");
            Activity activity2 = getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
            return;
        }

        binding.cropImageView.setImageBitmap(currentBitmap);

        // One listener serves all three bars; onStopTrackingTouch tells them apart by view id.
        binding.brightnessSeekBar.setOnSeekBarChangeListener(this);
        binding.contrastSeekBar.setOnSeekBarChangeListener(this);
        binding.saturationSeekBar.setOnSeekBarChangeListener(this);

        // Receives the transformed bitmap, not the raw decode, so every adjustment is made on the
        // displayed image.
        photoEnhancer = new PhotoEnhancer(currentBitmap);

        Context context = getContext();
        if (context != null) {
            // Starts with saturation highlighted whatever editType is. onTypeChecked then
            // recolours the buttons on the first check change.
            binding.brightnessButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
            binding.contrastButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_99FFFFFF));
            binding.saturationButton.setTextColor(ContextCompat.getColor(context, CameraColors.nc_camera_color_white));
        }

        // Installed before the setChecked calls below, so checking contrast for type 4 already
        // runs onTypeChecked and shows the contrast seek bar.
        binding.layoutTab.setOnCheckedChangeListener((group, checkedId) ->
                onTypeChecked(binding, this, group, checkedId));


        // 4 offers only contrast, 6 offers brightness and saturation
        if (editType == 4) {
            // With type 4, brightness and saturation are hidden, leaving contrast as the only
            // choice.
            binding.brightnessButton.setVisibility(View.GONE);
            binding.contrastButton.setVisibility(View.VISIBLE);
            binding.saturationButton.setVisibility(View.GONE);

            binding.brightnessButton.setChecked(false);
            binding.contrastButton.setChecked(true);
            binding.saturationButton.setChecked(false);


        } else if (editType == 6) {
            // Type 6 checks no button here, so each seek bar keeps its inflated visibility until
            // the user picks a tab.
            binding.brightnessButton.setVisibility(View.VISIBLE);
            binding.contrastButton.setVisibility(View.GONE);
            binding.saturationButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Runs on the executor thread, so apply, the costly step, stays off the UI thread.
     */
    private static void computeEnhancement(EnhanceFragment fragment, int editType) {
        Checks.checkNotNullParameter(fragment, "this$0");
        Bitmap bitmap = fragment.photoEnhancer.apply(editType);

        synchronized (fragment) {
            fragment.currentBitmap = bitmap;
        }
        // Once the fragment is detached, the result is still stored in currentBitmap but never
        // displayed.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() ->
                    showBitmap(fragment, bitmap));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Checks.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Checks.checkNotNullParameter(seekBar, "seekBar");
        int progress = seekBar.getProgress();
        int editType;
        int id = seekBar.getId();
        // Each branch hands the released bar's value to photoEnhancer and picks the matching mode.
        // An id matching none of the three throws, and nothing is submitted.
        if (binding != null && binding.brightnessSeekBar != null && id == binding.brightnessSeekBar.getId()) {
            photoEnhancer.setBrightness(progress);
            editType = photoEnhancer.BRIGHTNESS_MODE;
        } else if (binding != null && binding.contrastSeekBar != null && id == binding.contrastSeekBar.getId()) {
            photoEnhancer.setContrast(progress);
            editType = photoEnhancer.CONTRAST_MODE;
        } else if (binding != null && binding.saturationSeekBar != null && id == binding.saturationSeekBar.getId()) {
            photoEnhancer.setSaturation(progress);
            editType = photoEnhancer.SATURATION_MODE;
        } else {
            throw new IllegalStateException(Checks.concat("Unknown seekBar id: ", id).toString());
        }
        // Queued on the shared single thread, so quick successive releases are processed in order
        // rather than concurrently.
        executor.execute(() ->
                computeEnhancement(this, editType));
    }
}
