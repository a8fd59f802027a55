/*
 * Shows a photo from the fragment arguments in a crop view and hands the cropped result back
 * through getCroppedBitmap. Companion.newInstance stores the Photo under the "Photo" key, and
 * onBindingCreated reads it back from there. onBindingCreated decodes the photo's URI, compresses
 * the bitmap, applies the EXIF orientation matrix and keeps the result in sourceBitmap before
 * wiring every button. Ratio buttons only change the crop mode, while rotate and flip buttons
 * replace sourceBitmap and reload it into the view. The mode radio group switches which toolbar is
 * visible.
 */
package crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import painter.CropImageView;

import photo.edit.BitmapCompressor;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import camera.common.util.media.AdConfigs;
import camera.common.util.media.ImageUtils;
import camera.app.photo.R;
import app.camera.ui.binding.ClipFragmentBinding;

import app.camerax.video.Photo;
import app.camerax.BindingScreen;
import app2.editor.util.BitmapTransforms;

import app.base.ui.BaseBindingFragment;

public final class CropFragment extends BaseBindingFragment<ClipFragmentBinding> implements BindingScreen {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onBindingCreated and read by getCroppedBitmap, so it stays null until the binding has
     * been created.
     */
    public ClipFragmentBinding clipBinding;
    /**
     * Holds the current working image, which starts as the decoded, compressed,
     * orientation-corrected photo. Each rotate or flip replaces it with a new result, so those
     * transforms stack, while crop ratios never change it.
     */
    public Bitmap sourceBitmap;

    /**
     * Returns null when the binding or its crop view does not exist yet; otherwise the crop view
     * computes the bitmap from the current crop frame.
     */
    @Override
    public Bitmap getCroppedBitmap() {
        ClipFragmentBinding clipFragmentBinding = clipBinding;
        if (clipFragmentBinding != null) {
            CropImageView cropImageView = clipFragmentBinding.cropView;
            if (cropImageView != null) {
                return cropImageView.getCroppedBitmap();
            }
        }
        return null;
    }

    @Override
    public ClipFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without a parent ViewGroup, so the viewGroup argument is not used here.
        ClipFragmentBinding inflate = ClipFragmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;

    }

    /**
     * Binding is cached first, then the image is loaded; the listeners are attached only after a
     * non-null sourceBitmap is confirmed, so no handler ever sees a null image.
     */
    @Override
    public void onBindingCreated(ClipFragmentBinding clipFragmentBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "binding");
        clipBinding = clipFragmentBinding;
        // Requires arguments to be present, so the fragment must be built through
        // Companion.newInstance. The checkNotNull on the next line throws when the "Photo" entry
        // is missing.
        Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        Activity it = getActivity();
        if (it != null) {
            Bitmap compressed;
            try {
                BitmapCompressor bitmapCompressor = BitmapCompressor.instance;
                // Any exception from opening the stream, decoding, the null check on the result,
                // or compression falls into the catch block below.
                Bitmap decoded = ImageUtils.getBitmap(it.getContentResolver().openInputStream(photo.getUri()));
                Intrinsics.checkNotNullExpressionValue(decoded, "getBitmap(\n                        it.contentResolver.openInputStream(\n                            photo.uri\n                        )\n                    )");
                compressed = bitmapCompressor.compress(decoded);

            } catch (Exception unused) {
                // A failed load shows a toast and finishes the whole host activity, not just this
                // fragment, then returns before any listener is set.
                AdConfigs.showToast("图片出错了，请重试");

                it.finish();
                return;

            }
            // Applies the EXIF-derived matrix from BitmapTransforms to the compressed bitmap, so
            // the crop view shows the photo upright rather than in its raw stored orientation.
            sourceBitmap = ImageUtils.applyMatrix(compressed, BitmapTransforms.exifMatrix(it, photo.getUri()), 0.0f, 0.0f, true);
        }
        // Covers the case where getActivity() returned null above: sourceBitmap is then never
        // assigned and stays null, and this branch shows the same toast.
        Bitmap bitmap = sourceBitmap;
        if (bitmap == null) {
            AdConfigs.showToast("图片出错了，请重试");

            Activity it2 = getActivity();
            if (it2 != null) {
                it2.finish();
            }
            return;
        }
        clipFragmentBinding.cropView.setImageBitmap(bitmap);
        // Each ratio button only calls setCropMode on the crop view; the underlying bitmap is
        // untouched.
        clipFragmentBinding.ratio9x16Button.setOnClickListener(view -> onRatio9x16Click(clipFragmentBinding, view));
        clipFragmentBinding.ratio4x3Button.setOnClickListener(view -> onRatio4x3Click(clipFragmentBinding, view));
        clipFragmentBinding.ratio1x1Button.setOnClickListener(view -> onRatio1x1Click(clipFragmentBinding, view));
        clipFragmentBinding.ratio3x4Button.setOnClickListener(view -> onRatio3x4Click(clipFragmentBinding, view));
        clipFragmentBinding.ratio16x9Button.setOnClickListener(view -> onRatio16x9Click(clipFragmentBinding, view));
        // The listener receives the checked id, and onModeChanged compares it with cropButton's id
        // to decide which bar to show.
        clipFragmentBinding.modeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onModeChanged(clipFragmentBinding,
                radioGroup, checkedId));
        // Both mode buttons share the same colour logic, so checking one and unchecking the other
        // restyles both.
        clipFragmentBinding.cropButton.setOnCheckedChangeListener((compoundButton, isChecked) -> onCropButtonChecked(this,
                compoundButton, isChecked));
        clipFragmentBinding.rotationButton.setOnCheckedChangeListener((compoundButton, isChecked) -> onRotationButtonChecked(this,
                compoundButton, isChecked));
        // Rotate and flip handlers take the fragment itself because they write the new bitmap back
        // into sourceBitmap.
        clipFragmentBinding.rotateLeftButton.setOnClickListener(view -> onRotateLeftClick(this, clipFragmentBinding, view));
        clipFragmentBinding.rotateRightButton.setOnClickListener(view -> onRotateRightClick(this, clipFragmentBinding, view));
        clipFragmentBinding.flipHorizontalButton.setOnClickListener(view -> onFlipHorizontalClick(this, clipFragmentBinding, view));
        clipFragmentBinding.flipVerticalButton.setOnClickListener(view -> onFlipVerticalClick(this, clipFragmentBinding, view));

    }

    public static final void onRatio9x16Click(ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        clipFragmentBinding.cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);

    }

    public static final void onRatio4x3Click(ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        clipFragmentBinding.cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);

    }

    public static final void onRatio1x1Click(ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        clipFragmentBinding.cropView.setCropMode(CropImageView.CropMode.RATIO_1_1);

    }

    public static final void onRatio3x4Click(ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        clipFragmentBinding.cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);

    }

    public static final void onRatio16x9Click(ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        clipFragmentBinding.cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);

    }

    // Shows the crop ratio bar or the rotation bar, depending on the selected mode.
    public static final void onModeChanged(ClipFragmentBinding clipFragmentBinding, RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        // Any id other than cropButton's, including -1 when the group is cleared, falls through to
        // showing the rotation bar.
        if (i == clipFragmentBinding.cropButton.getId()) {
            View linearLayout = clipFragmentBinding.layoutCrop;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutCrop");
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden bar takes no layout space.
            linearLayout.setVisibility(0);
            View linearLayout2 = clipFragmentBinding.layoutRotation;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.layoutRotation");
            linearLayout2.setVisibility(8);
            return;
        }
        View linearLayout3 = clipFragmentBinding.layoutCrop;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.layoutCrop");
        linearLayout3.setVisibility(8);
        View linearLayout4 = clipFragmentBinding.layoutRotation;
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.layoutRotation");
        linearLayout4.setVisibility(0);

    }

    // Highlights the checked mode button and dims the unchecked one.
    public static final void onCropButtonChecked(CropFragment cropFragment, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        // If the fragment is detached and getContext() returns null, the colour is simply left
        // unchanged.
        if (z) {
            Context it = cropFragment.getContext();
            if (it != null) {
                compoundButton.setTextColor(ContextCompat.getColor(it, R.color.nc_camera_color_white));
                return;
            }
            return;
        }
        Context it2 = cropFragment.getContext();
        if (it2 != null) {
            compoundButton.setTextColor(ContextCompat.getColor(it2, R.color.nc_camera_color_99FFFFFF));
        }

    }

    /**
     * Same logic as onCropButtonChecked: white when checked, the translucent white colour resource
     * when unchecked.
     */
    public static final void onRotationButtonChecked(CropFragment cropFragment, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        if (z) {
            Context it = cropFragment.getContext();
            if (it != null) {
                compoundButton.setTextColor(ContextCompat.getColor(it, R.color.nc_camera_color_white));
                return;
            }
            return;
        }
        Context it2 = cropFragment.getContext();
        if (it2 != null) {
            compoundButton.setTextColor(ContextCompat.getColor(it2, R.color.nc_camera_color_99FFFFFF));
        }

    }

    public static final void onRotateLeftClick(CropFragment cropFragment, ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        // Passes -90 to BitmapTransforms.rotate and the right-hand button passes 90; for example,
        // one left click followed by one right click returns to the starting angle.
        cropFragment.sourceBitmap = BitmapTransforms.rotate(cropFragment.sourceBitmap, -90);
        // setImageBitmap must be called again because reassigning sourceBitmap alone does not
        // update what the crop view shows.
        clipFragmentBinding.cropView.setImageBitmap(cropFragment.sourceBitmap);

    }

    public static final void onRotateRightClick(CropFragment cropFragment, ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        cropFragment.sourceBitmap = BitmapTransforms.rotate(cropFragment.sourceBitmap, 90);
        clipFragmentBinding.cropView.setImageBitmap(cropFragment.sourceBitmap);

    }

    public static final void onFlipHorizontalClick(CropFragment cropFragment, ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        // Passes -1 as the first factor and 1 as the second; onFlipVerticalClick swaps them to 1
        // and -1.
        cropFragment.sourceBitmap = BitmapTransforms.flip(cropFragment.sourceBitmap, -1, 1);
        clipFragmentBinding.cropView.setImageBitmap(cropFragment.sourceBitmap);

    }

    public static final void onFlipVerticalClick(CropFragment cropFragment, ClipFragmentBinding clipFragmentBinding, View view) {
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        Intrinsics.checkNotNullParameter(clipFragmentBinding, "$binding");
        // A second vertical flip applies the same factors again to the already flipped bitmap.
        cropFragment.sourceBitmap = BitmapTransforms.flip(cropFragment.sourceBitmap, 1, -1);
        clipFragmentBinding.cropView.setImageBitmap(cropFragment.sourceBitmap);

    }

    /**
     * Plays the role of a static factory holder; the shared instance is the static Companion field
     * of the outer class.
     */
    public static final  class Companion {

        public Companion() {
        }

        /**
         * Wraps the photo in a Bundle under the "Photo" key, which onBindingCreated later reads
         * back with the same key.
         */
        public final CropFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            CropFragment cropFragment = new CropFragment();
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("Photo", photo));
            cropFragment.setArguments(bundle);
            return cropFragment;

        }

        /**
         * Ignores its marker argument and delegates to the no-argument constructor; the outer
         * class uses it with null to create its static Companion.
         */
        public   Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
