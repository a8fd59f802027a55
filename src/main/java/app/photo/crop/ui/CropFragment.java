/*
 * Shows a photo from the fragment arguments in a CropView and lets the user pick a crop ratio,
 * rotate or flip it, and then get the cropped result. newInstance stores the Photo in the
 * arguments, and initViews later reads it back, decodes the image from its content URI, applies
 * the matrix from getMatrix and keeps the result in sourceBitmap. Ratio buttons change the view's
 * crop mode, and the tab group switches between the ratio and rotation panels. The rotation and
 * flip buttons replace sourceBitmap with a transformed copy and reload the view. getCroppedBitmap
 * asks the view for its crop when called, so it must run after initViews has bound the views.
 */
package app.photo.crop.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.os.BundleKt;

import painter.CropView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.camerax.BindingScreen;
import app.camera.ui.binding2.ClippingFragmentBinding;
import app.camerax.video.Photo;
import app.camerax.BitmapTransforms;
import app.util.common.tools.AdViewBinder;
import app.common.ext.view.ThrottledClicks;
import app.base.ui.BaseBindingFragment;

public final class CropFragment extends BaseBindingFragment<ClippingFragmentBinding> implements BindingScreen {
    /**
     * Single shared instance, so callers reach the factory as CropFragment.Companion.newInstance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * State shared by initViews and the four rotation and flip handlers. Each transform replaces
     * it with a new bitmap, so it always holds the image as currently shown, with every transform
     * so far applied.
     */
    public Bitmap sourceBitmap;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-arg constructor and ignores the marker argument, which only serves
         * to give this constructor a distinct signature.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CropFragment newInstance(Photo photo) {
            // A null photo throws here, before any fragment is created.
            Intrinsics.checkNotNullParameter(photo, "photo");
            CropFragment cropFragment = new CropFragment();
            // The "Photo" key must match the one read in initViews. Passing the photo as
            // fragment arguments lets it survive fragment recreation.
            cropFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return cropFragment;
        }
    }

    // Shows the crop panel when the crop tab is checked, otherwise the rotation panel.
    public static final void onModeChecked(ClippingFragmentBinding clippingFragmentBinding, RadioGroup radioGroup, int i) {
        // The binding is captured by the tab listener in initViews, so this is the same binding
        // the fragment inflated.
        Intrinsics.checkNotNullParameter(clippingFragmentBinding, "$binding");
        // Any other id selects the rotation panel, including -1, which RadioGroup reports when its
        // selection is cleared.
        if (i == clippingFragmentBinding.buttonCrop.getId()) {
            View view = clippingFragmentBinding.layoutRatio;
            Intrinsics.checkNotNullExpressionValue(view, "binding.layoutCrop");
            view.setVisibility(View.VISIBLE);
            View view2 = clippingFragmentBinding.layoutRotation;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutRotation");
            view2.setVisibility(View.GONE);
            return;
        }
        // Exactly one panel ends up visible in either branch, because each branch sets one panel
        // to VISIBLE and the other to GONE.
        View view3 = clippingFragmentBinding.layoutRatio;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.layoutCrop");
        view3.setVisibility(View.GONE);
        View view4 = clippingFragmentBinding.layoutRotation;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.layoutRotation");
        view4.setVisibility(View.VISIBLE);
    }

    @Override
    public ClippingFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The ViewGroup argument is not used, so the layout is inflated without a parent.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ClippingFragmentBinding inflate = ClippingFragmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public Bitmap getCroppedBitmap() {
        // Reads the crop from the view at call time, so the result follows the latest rotation,
        // flip and crop mode. It needs the binding to exist, which is only after initViews.
        return getBinding().clippingImageView.getCroppedBitmap();
    }

    @Override
    public void initViews(ClippingFragmentBinding clippingFragmentBinding, Bundle bundle) {
        // Every failure below, including checked IOExceptions from opening the URI, is passed to
        // rethrow unchanged.
        try {
            Intrinsics.checkNotNullParameter(clippingFragmentBinding, "binding");
            // requireArguments throws if the fragment was built without arguments, and a missing
            // "Photo" entry fails at the null check that follows, so this fragment must be created
            // through newInstance.
            Photo parcelable = (Photo) requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(parcelable);
            // Opens the photo's content URI through the ContentResolver and decodes it. A missing
            // file surfaces as a checked exception, which rethrow passes on.
            Bitmap decodeStream = AdViewBinder.decodeStream(requireContext().getContentResolver().openInputStream(parcelable.getUri()));
            // The matrix comes from the same URI and is applied once at load time. The result, not
            // the raw decode, becomes the starting state for later rotations and flips.
            Bitmap rotate = AdViewBinder.transform(decodeStream, BitmapTransforms.PermissionCallback.getMatrix(requireContext(), parcelable.getUri()), 0.0f, 0.0f, true);
            Intrinsics.checkNotNullExpressionValue(rotate, "rotate(\n            bitmap,\n            PhotoUtils.getRotationAmount(requireContext(), photo.uri),\n            0F,\n            0f,\n            true\n        )");
            // Must be set before the handlers below run, because each of them reads the field when
            // clicked rather than capturing this value.
            this.sourceBitmap = rotate;
            CropView cropView = clippingFragmentBinding.clippingImageView;
            Bitmap bitmap = this.sourceBitmap;
            // The field was just assigned a value checked non-null, so normal flow continues here.
            // The else path throws with the field's name.
            if (bitmap != null) {
                cropView.setImageBitmap(bitmap);
                // The five ratio buttons differ only in the CropMode they pass. Each sets the mode
                // on the view and leaves sourceBitmap untouched.
                RadioButton radioButton = clippingFragmentBinding.button9_16;
                Intrinsics.checkNotNullExpressionValue(radioButton, "binding.button916");
                // 800 ms is the throttle interval's default.
                ThrottledClicks.setThrottledClickListener(radioButton, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Changing the crop mode only affects what the view later returns from
                        // getCroppedBitmap.
                        clippingFragmentBinding.clippingImageView.setCropMode(CropView.CropMode.RATIO_9_16);
                    }
                });
                RadioButton radioButton2 = clippingFragmentBinding.button4_3;
                Intrinsics.checkNotNullExpressionValue(radioButton2, "binding.button43");
                ThrottledClicks.setThrottledClickListener(radioButton2, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        clippingFragmentBinding.clippingImageView.setCropMode(CropView.CropMode.RATIO_4_3);
                    }
                });
                RadioButton radioButton3 = clippingFragmentBinding.button1_1;
                Intrinsics.checkNotNullExpressionValue(radioButton3, "binding.button11");
                ThrottledClicks.setThrottledClickListener(radioButton3, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        clippingFragmentBinding.clippingImageView.setCropMode(CropView.CropMode.RATIO_1_1);
                    }
                });
                RadioButton radioButton4 = clippingFragmentBinding.button3_4;
                Intrinsics.checkNotNullExpressionValue(radioButton4, "binding.button34");
                ThrottledClicks.setThrottledClickListener(radioButton4, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        clippingFragmentBinding.clippingImageView.setCropMode(CropView.CropMode.RATIO_3_4);
                    }
                });
                RadioButton radioButton5 = clippingFragmentBinding.button16_9;
                Intrinsics.checkNotNullExpressionValue(radioButton5, "binding.button169");
                ThrottledClicks.setThrottledClickListener(radioButton5, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        clippingFragmentBinding.clippingImageView.setCropMode(CropView.CropMode.RATIO_16_9);
                    }
                });
                // Whenever the checked button in ratioGroup changes, onModeChecked shows exactly
                // one of layoutRatio and layoutRotation.
                clippingFragmentBinding.layoutTab.setOnCheckedChangeListener((radioGroup, checkedId) -> onModeChecked(clippingFragmentBinding, radioGroup, checkedId));
                // The four handlers below share one pattern: transform sourceBitmap, store the
                // result back into the field, then reload the view so the view and the field stay
                // in step.
                ImageButton imageButton = clippingFragmentBinding.ratationLeft;
                Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ratationLeft");
                ThrottledClicks.setThrottledClickListener(imageButton, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Each press works on the already transformed sourceBitmap, so presses add
                        // up: three presses apply -90 three times, for a total of -270, and one
                        // press of the right button after one press here applies -90 and then +90.
                        Bitmap rotateImage = BitmapTransforms.rotateImage(sourceBitmap, -90);
                        Intrinsics.checkNotNullExpressionValue(rotateImage, "rotateImage(sourceBitmap, -90)");
                        sourceBitmap = rotateImage;
                        // Reloading the image here makes later getCroppedBitmap calls work from
                        // the transformed bitmap.
                        cropView.setImageBitmap(sourceBitmap);
                    }
                });
                ImageButton imageButton2 = clippingFragmentBinding.ratationRight;
                Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.ratationRight");
                ThrottledClicks.setThrottledClickListener(imageButton2, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Mirror of the left handler with +90. Pressing it four times in a row
                        // applies a total of +360.
                        Bitmap rotateImage = BitmapTransforms.rotateImage(sourceBitmap, 90);
                        Intrinsics.checkNotNullExpressionValue(rotateImage, "rotateImage(sourceBitmap, 90)");
                        sourceBitmap = rotateImage;
                        cropView.setImageBitmap(sourceBitmap);
                    }
                });
                ImageButton imageButton3 = clippingFragmentBinding.ratationVertical;
                Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.ratationVertical");
                ThrottledClicks.setThrottledClickListener(imageButton3, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Uses arguments -1, 1, the reverse of the other flip button's 1, -1.
                        // Pressing the same flip button twice applies the same pair twice.
                        Bitmap reverseImage = BitmapTransforms.reverseImage(sourceBitmap, -1, 1);
                        Intrinsics.checkNotNullExpressionValue(reverseImage, "reverseImage(sourceBitmap, -1, 1)");
                        sourceBitmap = reverseImage;
                        cropView.setImageBitmap(sourceBitmap);
                    }
                });
                ImageButton imageButton4 = clippingFragmentBinding.ratationUpdown;
                Intrinsics.checkNotNullExpressionValue(imageButton4, "binding.ratationUpdown");
                ThrottledClicks.setThrottledClickListener(imageButton4, 800L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Uses arguments 1, -1. The other flip button uses -1, 1, and both store
                        // their result in the same sourceBitmap field.
                        Bitmap reverseImage = BitmapTransforms.reverseImage(sourceBitmap, 1, -1);
                        Intrinsics.checkNotNullExpressionValue(reverseImage, "reverseImage(sourceBitmap, 1, -1)");
                        sourceBitmap = reverseImage;
                        cropView.setImageBitmap(sourceBitmap);
                    }
                });
                return;
            }
            // Reports the field as uninitialized by name. The throw null after it only tells the
            // compiler that this path does not continue.
            Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
            throw null;
        } catch (Throwable thrown) {
            // rethrow never returns normally. Writing throw here lets the compiler treat the catch
            // block as ending the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from openInputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, whether
        // checked, unchecked or an Error, propagates as is, without wrapping. The RuntimeException
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
