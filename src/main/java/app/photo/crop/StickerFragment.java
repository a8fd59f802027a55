/*
 * Shows the photo passed in the arguments and a horizontal list of ten built-in stickers, and
 * keeps the sticker views placed over the photo. Choosing a sticker runs addSticker, which gives a
 * new StickerView the next id, decodes its drawable, gives it sole edit mode, stores it in the
 * shared stickerViews list and adds it over the image. Each view's listener sends events back to
 * onStickerEvent, which removes the view from both the layout and the list, or moves edit mode to
 * it. The fragment must come from Companion.newInstance so the "Photo" argument exists, and
 * binding is only set once initViews runs.
 */
package app.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import painter.PreviewImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.R;
import app.camera.ui.binding.StickerListItemBinding;
import app.camera.ui.binding.StickerFragmentBinding;

import app.base.ui.BaseBindingFragment;

import app.camerax.BindingScreen;
import app.camerax.video.Photo;
import app.camerax.sticker.Sticker;
import editor.feature.sticker.view.StickerView;

/**
 * Hosts a PreviewImageView that shows the photo from the arguments, lays sticker views over it, and
 * merges both into one bitmap in captureBitmap.
 */
public final class StickerFragment extends BaseBindingFragment<StickerFragmentBinding> implements BindingScreen {
    /**
     * Single shared instance; its newInstance builds the fragment together with its arguments.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Null until initViews runs, so the methods that add or remove views check it first and
     * otherwise only update the list.
     */
    public StickerFragmentBinding binding;
    /**
     * Goes up by one before each new view, so the first sticker gets id 1 and the second id 2;
     * removing a sticker does not lower it, so ids are not reused.
     */
    public int idCounter;
    /**
     * Built on first use from StickerListProvider.INSTANCE and holds the sticker views in the
     * order they were added.
     */
    public final Lazy stickerViews = LazyKt.lazy(StickerListProvider.INSTANCE);

    // Action 1 removes the sticker, action 2 makes it the only one in edit mode.
    public static final void onStickerEvent(StickerFragment fragment, int id, int action, StickerView stickerView) {
        // Actions other than 1 and 2 are ignored.
        if (action != 1) {
            if (action == 2) {
                fragment.clearEditModes();
                stickerView.setStickEditMode(true);
            }
        } else {
            StickerFragmentBinding binding = fragment.binding;
            if (binding != null) {
                FrameLayout layout = binding.image;
                if (layout != null) {
                    layout.removeView(stickerView);
                }
            }
            // Removing the view from the list as well stops clearEditModes from reaching a view
            // that is no longer in the layout.
            fragment.getStickerViews().remove(stickerView);
        }
    }

    public static final void onStickerPicked(StickerFragment fragment, Sticker sticker) {
        fragment.addSticker(sticker);
    }

    public final void setupSticker(Bitmap bitmap, StickerView view) {
        // If decoding gave null, the view gets no bitmap and no listener, yet addSticker still
        // adds it to the list and the layout.
        if (bitmap == null) {
            return;
        }
        view.setBitmap(bitmap);
        bindStickerListener(view);
        // The new view is not in the list yet at this point, so clearing every listed view and
        // then enabling this one leaves exactly one sticker in edit mode.
        clearEditModes();
        view.setStickEditMode(true);
    }

    // Draws the sticker overlay on top of the captured image.
    @Override
    public Bitmap captureBitmap() {
        StickerFragmentBinding binding = this.binding;
        Bitmap result = null;
        if (binding == null) {
            return null;
        }
        PreviewImageView image = binding.image;
        // The image view holds the sticker views as children, so its drawing cache contains the
        // stickers as they are drawn on screen.
        image.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(image.getDrawingCache());
        try {
            Bitmap captured = image.capture();
            // The result takes the captured image's size, and both layers are drawn from the
            // origin; for example, with a 1080x1440 capture and a 1080x1920 view, only the top
            // 1440 rows of the overlay are kept.
            Bitmap merged = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(captured, 0.0F, 0.0F, null);
            canvas.drawBitmap(drawingCache, 0.0F, 0.0F, null);
            captured.recycle();
            drawingCache.recycle();
            result = merged;
        } catch (Throwable e) {
            Log.e("StickerFragment", "captureBitmap could not merge the sticker overlay", e);
        } finally {
            // On the success path the copy has already been recycled, so this check only frees it
            // after a failure.
            if (!drawingCache.isRecycled()) {
                drawingCache.recycle();
            }
        }
        return result;
    }

    @Override
    public void initViews(StickerFragmentBinding binding, Bundle savedInstanceState) {
        this.binding = binding;
        // Uses the same key as newInstance; checkNotNull throws if the argument is missing.
        Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        binding.image.setImage(photo.getUri());
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        if (context != null) {
            List<Sticker> allStickers = getStickers();
            // collectionSizeOrDefault gives the list's size as the starting capacity, so no
            // resizing is needed for the ten stickers.
            ArrayList<WithCheckState> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allStickers, 10));
            for (Sticker sticker : allStickers) {
                // Every sticker starts unchecked.
                list.add(new WithCheckState(false, sticker));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new StickerAdapter(recyclerView, list, this));
        }
    }

    public final void addSticker(Sticker sticker) {
        idCounter++;
        StickerView stickerView = new StickerView(getActivity(), idCounter);
        // Decodes the full drawable resource for each sticker added, so two adds of the same
        // sticker decode it twice.
        setupSticker(BitmapFactory.decodeResource(getResources(), sticker.getResourceId()), stickerView);
        getStickerViews().add(stickerView);
        StickerFragmentBinding binding = this.binding;
        if (binding != null) {
            FrameLayout layout = binding.image;
            if (layout != null) {
                // WRAP_CONTENT lets the sticker view size itself to its bitmap.
                layout.addView(stickerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public final void clearEditModes() {
        // With an empty list, last is -1 and the loop does not run.
        int last = getStickerViews().size() - 1;
        for (int i = 0; i <= last; i++) {
            getStickerViews().get(i).setStickEditMode(false);
            // Redraws each view so the change of edit mode shows at once.
            getStickerViews().get(i).invalidate();
        }
    }

    public final List<Sticker> getStickers() {
        // Builds a new list of new Sticker objects on each call; the order here sets the order in
        // the picker.
        return CollectionsKt.listOf(new Sticker[]{
                new Sticker(R.drawable.adwm_camera_sticker_1),
                new Sticker(R.drawable.adwm_camera_sticker_2),
                new Sticker(R.drawable.adwm_camera_sticker_3),
                new Sticker(R.drawable.adwm_camera_sticker_4),
                new Sticker(R.drawable.adwm_camera_sticker_5),
                new Sticker(R.drawable.adwm_camera_sticker_6),
                new Sticker(R.drawable.adwm_camera_sticker_7),
                new Sticker(R.drawable.adwm_camera_sticker_8),
                new Sticker(R.drawable.adwm_camera_sticker_9),
                new Sticker(R.drawable.adwm_camera_sticker_10)});
    }

    public final List<StickerView> getStickerViews() {
        return (List) stickerViews.getValue();
    }

    public final void bindStickerListener(StickerView stickerView) {
        // Every sticker view forwards its events to the static handler, together with this
        // fragment.
        stickerView.setOnStickerListener((id, action, view) -> onStickerEvent(this, id, action, view));
    }

    @Override
    public StickerFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without the container, so container is not used.
        StickerFragmentBinding binding = StickerFragmentBinding.inflate(inflater);
        return binding;
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final StickerListItemBinding binding;

        public StickerViewHolder(StickerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final StickerListItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Pairs a sticker with a changeable checked flag, and equality depends on both.
     */
    public static final class WithCheckState {
        public boolean checked;
        public final Sticker sticker;

        public WithCheckState(boolean checked, Sticker sticker) {
            this.checked = checked;
            this.sticker = sticker;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        public final boolean getChecked() {
            return checked;
        }

        public final Sticker getSticker() {
            return sticker;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WithCheckState)) {
                return false;
            }
            WithCheckState other = (WithCheckState) o;
            if (checked != other.checked) {
                return false;
            }
            if (!Intrinsics.areEqual(sticker, other.sticker)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = checked ? 1 : 0;
            // A checked item hashes to 31 plus the sticker's hash, and an unchecked one to the
            // sticker's hash alone, so calling setChecked changes the hash of an item that is
            // already in a hashed collection.
            return (i != 0 ? 1 : i) * 31 + sticker.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + checked + ", sticker=" + sticker + ")";
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Each call returns a fresh fragment with its own argument bundle.
         */
        public final StickerFragment newInstance(Photo photo) {
            StickerFragment fragment = new StickerFragment();
            // Read back under the same "Photo" key in initViews.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }

        /**
         * The marker is ignored; the static Companion field is created through this constructor
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
