/*
 * Loads a photo passed in the fragment arguments, decodes it from its content URI, runs it through
 * a matrix transform and shows it in the image view. Three seek bars and a radio group are wired
 * up, and the radio group shows one bar at a time. Releasing a bar updates the PhotoEnhancer
 * setting for that bar and queues a render of that mode on a shared single-thread executor. The
 * rendered bitmap replaces sourceBitmap under the fragment's monitor and is posted back to the UI
 * thread. The fragment expects a "Photo" argument, which newInstance supplies.
 */
package app.editor.option;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.TuplesKt;

import app.util.common.tools.AdViewBinder;

import app.camerax.BindingScreen;
import app.camerax.BitmapTransforms;
import app.camera.ui.binding2.EnhanceFragmentBinding;
import app.editor.enhance.PhotoEnhancer;
import app.camerax.video.Photo;
import app.base.ui.BaseBindingFragment;

/**
 * Fragment that adjusts brightness, contrast and saturation of a photo.
 */
public final class PhotoEnhanceFragment
        extends BaseBindingFragment<EnhanceFragmentBinding>
        implements
        SeekBar.OnSeekBarChangeListener,
        BindingScreen {

    /**
     * Built in initViews from the transformed bitmap; onStopTrackingTouch and applyEnhancement
     * dereference it, so they rely on initViews having run first.
     */
    public PhotoEnhancer photoEnhance;
    /**
     * Written on the main thread by initViews and on the executor thread by applyEnhancement;
     * getBitmap reads it under the fragment's monitor.
     */
    public volatile Bitmap sourceBitmap;

    public static final Companion Companion = new Companion();

    /**
     * Static, so every instance shares one worker thread; renders run in the order they were
     * queued, and the last one queued is the last to write sourceBitmap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public EnhanceFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        EnhanceFragmentBinding binding2 = EnhanceFragmentBinding.inflate(inflater);
        return binding2;
    }

    @Override
    public void initViews(EnhanceFragmentBinding binding, Bundle savedInstanceState) {
        try {
            // The key must match the one newInstance writes; requireArguments throws if no
            // arguments were set, and requireNonNull throws if the key is absent.
            Parcelable parcelable = requireArguments().getParcelable("Photo");
            Objects.requireNonNull(parcelable);
            Photo photo = (Photo) parcelable;

            // Check image rotation
            Bitmap _sourceBitmap = AdViewBinder.decodeStream(
                    requireContext().getContentResolver().openInputStream(photo.getUri())
            );
            // The transformed result, not the raw decode, becomes sourceBitmap, so both the
            // display and the enhancer start from it.
            Bitmap bitmap = AdViewBinder.transform(_sourceBitmap,
                    BitmapTransforms.PermissionCallback.getMatrix(requireContext(), photo.getUri()), 0f, 0f, true);

            sourceBitmap = bitmap;

            binding.cropImageView.setImageBitmap(sourceBitmap);
            binding.seekbarBrightness.setOnSeekBarChangeListener(this);
            binding.seekbarContrast.setOnSeekBarChangeListener(this);
            binding.seekbarSaturation.setOnSeekBarChangeListener(this);

            photoEnhance = new PhotoEnhancer(sourceBitmap);
            binding.layoutTab.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(binding, group, checkedId));
        } catch (Throwable thrown) {
            // The original exception, such as a failure from openInputStream, propagates
            // unwrapped; writing throw here lets the compiler treat the catch block as never
            // completing.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Work starts only when the thumb is released, because onProgressChanged is empty, so dragging
     * renders nothing until the finger lifts.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final int progress = seekBar.getProgress();
        final int id = seekBar.getId();

        final int mode;
        // The view id picks the setter and the mode: releasing the contrast bar at progress 40
        // calls setContrast(40) and queues CONTRAST_MODE. An unknown id throws before anything is
        // queued.
        if (id == getBinding().seekbarBrightness.getId()) {
            photoEnhance.setBrightness(progress);
            mode = photoEnhance.BRIGHTNESS_MODE;
        }
        else if (id == getBinding().seekbarContrast.getId()) {
            photoEnhance.setContrast(progress);
            mode = photoEnhance.CONTRAST_MODE;
        }
        else if (id == getBinding().seekbarSaturation.getId()) {
            photoEnhance.setSaturation(progress);
            mode = photoEnhance.SATURATION_MODE;
        }
        else {
            throw new IllegalStateException("Unknown seekBar id: " + id);
        }

        // Apply asynchronously on the single-thread executor
        executor.execute(() -> applyEnhancement(this, mode));
    }

    @Override
    public Bitmap getBitmap() {
        // Locks the same monitor that applyEnhancement holds while writing the field.
        synchronized(this) {
            return sourceBitmap;
        }
    }

    /**
     * Runs on the executor thread. apply(mode) runs outside the lock, so getBitmap is not blocked
     * while a render is in progress; only the assignment is guarded.
     */
    public static final void applyEnhancement(final PhotoEnhanceFragment fragment, int mode) {
        final Bitmap bitmap = fragment.photoEnhance.apply(mode);
        synchronized (fragment) {
            fragment.sourceBitmap = bitmap;
        }
        // The result is not shown if the fragment is detached before the render finishes.
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> showBitmap(fragment, bitmap));
        }
    }

    public static final void showBitmap(final PhotoEnhanceFragment fragment, final Bitmap bitmap) {
        // Returns when the binding field is null, so a render that finishes after the view is gone
        // changes no views.
        if (fragment.binding == null) {
            return;
        }
        fragment.getBinding().cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Each branch leaves exactly one of the three bars visible; a checked id that matches no
     * button leaves visibility unchanged.
     */
    public static final void onRadioChecked(final EnhanceFragmentBinding binding, RadioGroup group, int checkedId) {
        if (checkedId == binding.buttonBrightness.getId()) {
            SeekBar seekbarBrightness = binding.seekbarBrightness;
            seekbarBrightness.setVisibility(View.VISIBLE);
            SeekBar seekbarContrast = binding.seekbarContrast;
            seekbarContrast.setVisibility(View.GONE);
            SeekBar seekbarSaturation = binding.seekbarSaturation;
            seekbarSaturation.setVisibility(View.GONE);
        }
        else if (checkedId == binding.buttonContrast.getId()) {
            SeekBar seekbarBrightness = binding.seekbarBrightness;
            seekbarBrightness.setVisibility(View.GONE);
            SeekBar seekbarContrast = binding.seekbarContrast;
            seekbarContrast.setVisibility(View.VISIBLE);
            SeekBar seekbarSaturation = binding.seekbarSaturation;
            seekbarSaturation.setVisibility(View.GONE);
        }
        else if (checkedId == binding.buttonSaturation.getId()) {
            SeekBar seekbarBrightness = binding.seekbarBrightness;
            seekbarBrightness.setVisibility(View.GONE);
            SeekBar seekbarContrast = binding.seekbarContrast;
            seekbarContrast.setVisibility(View.GONE);
            SeekBar seekbarSaturation = binding.seekbarSaturation;
            seekbarSaturation.setVisibility(View.VISIBLE);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is rethrown as is;
        // the method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Static Companion for PhotoEnhanceFragment
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Creates a [PhotoEnhanceFragment] for the given photo.
         */
        public final PhotoEnhanceFragment newInstance(Photo photo) {
            // Stores the photo under "Photo", the key initViews reads back.
            PhotoEnhanceFragment fragment = new PhotoEnhanceFragment();
            Bundle args = BundleKt.bundleOf(TuplesKt.to("Photo", photo));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
