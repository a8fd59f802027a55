/*
 * A screen that shows the photo passed in its arguments under the key "Photo" and lists the
 * available stickers in a horizontal list, with each list entry starting unchecked. Each placed
 * sticker becomes a StickerView that is added both to the image view and to a lazily created list.
 * resetStickers, the sticker listener and captureBitmap all work from that list and that image
 * view. newInstance must set the arguments before initViews runs, because initViews reads the
 * photo from them. captureBitmap merges the captured image with a snapshot of the image view into
 * one bitmap.
 */
package app.camerax.sticker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import painter.PreviewImageView;

import app.base.ui.BaseBindingFragment;
import app.camerax.BindingScreen;
import app.camera.ui.binding.StickerFragmentBinding;
import app.camera.ui.binding2.ItemStickerListBinding;
import app.camerax.sticker.Sticker;
import app.camerax.sticker.StickerProvider;
import editor.feature.sticker.view.StickerView;
import app.camerax.video.Photo;

public final class PermissionCallback extends BaseBindingFragment<StickerFragmentBinding>
    implements BindingScreen {
  /**
   * Factory whose newInstance builds the fragment with the photo already stored in its arguments.
   */
  public static final ActivityLauncher Companion = new ActivityLauncher(null);
  /**
   * Incremented before each new StickerView is built, so the first sticker gets id 1. Nothing here
   * decrements it, so ids are not reused after a removal.
   */
  public int stickerIndex;

  /**
   * Created on first access. It holds every StickerView added to the image, in the order they were
   * added.
   */
  public final Lazy stickers = LazyKt.lazy(PermissionCallback$2.INSTANCE);

  public static final void attachSticker(PermissionCallback fragment, Sticker sticker) {
    fragment.addStickerView(sticker);
  }

  // Action 1 removes the sticker, action 2 puts it into edit mode.
  public static final void onStickerAction(
      PermissionCallback this$0, int id, int action, StickerView view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Any action value other than 1 or 2 is ignored.
    if (action != 1) {
      if (action == 2) {
        // Clearing edit mode on every sticker first leaves this view as the only one in edit mode.
        this$0.resetStickers();
        view.setStickEditMode(true);
      }
    } else {
      ((StickerFragmentBinding) this$0.getBinding()).image.removeView(view);
      this$0.getStickers().remove(view);
    }
  }

  public final List<StickerView> getStickers() {
    return (List) stickers.getValue();
  }

  // Draws the sticker layer over the captured image.
  @Override
  public Bitmap captureBitmap() {
    PreviewImageView image = ((StickerFragmentBinding) getBinding()).image;
    Intrinsics.checkNotNullExpressionValue(image, "requireBinding().image");
    // The drawing cache of the image view includes its child sticker views.
    image.setDrawingCacheEnabled(true);
    Bitmap overlay = Bitmap.createBitmap(image.getDrawingCache());
    Intrinsics.checkNotNullExpressionValue(overlay, "createBitmap(image.drawingCache)");
    Bitmap result = null;

    try {
      Bitmap captured = image.capture();
      Intrinsics.checkNotNullExpressionValue(captured, "image.capture()");
      // The merged size comes from the captured image, and the overlay is drawn at the origin
      // without scaling. For example, a 1080x1440 capture with a 540x720 overlay gets stickers
      // only in its top-left quarter.
      Bitmap merged =
          Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(merged);
      canvas.drawBitmap(captured, 0.0F, 0.0F, null);
      canvas.drawBitmap(overlay, 0.0F, 0.0F, null);
      // Both sources can be released because their pixels are already drawn into merged.
      captured.recycle();
      overlay.recycle();
      result = merged;
    } catch (Throwable e) {
      Log.e("PermissionCallback", "Failed to merge sticker layer", e);
      // The check prevents a second recycle if the failure came after overlay was already
      // released.
      if (!overlay.isRecycled()) {
        overlay.recycle();
      }
    }

    return result;
  }

  @Override
  public StickerFragmentBinding createBinding(LayoutInflater inflater, ViewGroup group) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The binding is inflated without the parent group, which is not used.
    StickerFragmentBinding binding = StickerFragmentBinding.inflate(inflater);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
    return binding;
  }

  public final void addStickerView(Sticker sticker) {
    ++stickerIndex;
    StickerView view = new StickerView(this.getActivity(), stickerIndex);
    setStickerBitmap(BitmapFactory.decodeResource(this.getResources(), sticker.getResourceId()), view);
    getStickers().add(view);
    ((StickerFragmentBinding) getBinding())
        .image
        .addView(view, new ViewGroup.LayoutParams(-2, -2));
  }

  @Override
  public void initViews(StickerFragmentBinding binding, Bundle bundle) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    Photo photo = (Photo) this.requireArguments().getParcelable("Photo");
    // This throws if the fragment was created without a "Photo" argument, for example without
    // going through newInstance.
    Intrinsics.checkNotNull(photo);
    binding.image.setImage(photo.getUri());
    RecyclerView recycler = binding.recyclerView;
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    Iterable available = StickerProvider.getStickers(context);
    // The initial capacity is the collection's size when the result is a Collection, and 10
    // otherwise.
    ArrayList<PermissionCallback.Setup> items =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(available, 10));
    Iterator iterator = available.iterator();

    while (iterator.hasNext()) {
      Sticker sticker = (Sticker) iterator.next();
      items.add(new PermissionCallback.Setup(false, sticker));
    }

    // 0 is the horizontal orientation, and false means the layout is not reversed.
    recycler.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));
    recycler.setAdapter(new PermissionCallback$1(recycler, items, this));
  }

  public final void setupSticker(StickerView view) {
    // Routes every sticker event to onStickerAction with this fragment as the target.
    view.setOnStickerListener(
        (id, action, target) -> onStickerAction(this, id, action, target));
  }

  /**
   * Turns edit mode off and redraws each sticker in the list. With size 3, last is 2 and indices
   * 0, 1 and 2 are visited. An empty list does nothing.
   */
  public final void resetStickers() {
    int last = this.getStickers().size() - 1;
    if (last >= 0) {
      int index = 0;

      while (true) {
        int next = index + 1;
        ((StickerView) this.getStickers().get(index)).setStickEditMode(false);
        ((StickerView) this.getStickers().get(index)).invalidate();
        if (next > last) {
          return;
        }

        index = next;
      }
    }
  }

  public final void setStickerBitmap(Bitmap bitmap, StickerView view) {
    // A null bitmap, such as a failed resource decode, leaves the view without a bitmap and
    // without a listener.
    if (bitmap == null) {
      return;
    }
    view.setBitmap(bitmap);
    this.setupSticker(view);
    // Reset runs before edit mode is enabled, so the new view ends up as the only sticker in edit
    // mode.
    this.resetStickers();
    view.setStickEditMode(true);
  }

  /**
   * List item that pairs a sticker with a selection flag. Two items are equal only when both
   * fields match.
   */
  public static final class Setup {
    public boolean checked;
    public final Sticker sticker;

    public Setup(boolean checked, Sticker sticker) {
      Intrinsics.checkNotNullParameter(sticker, "sticker");
      this.checked = checked;
      this.sticker = sticker;
    }

    public final void setChecked(boolean checked) {
      this.checked = checked;
    }

    public final boolean isChecked() {
      return this.checked;
    }

    public final Sticker getSticker() {
      return this.sticker;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof PermissionCallback.Setup)) {
        return false;
      } else {
        PermissionCallback.Setup setup = (PermissionCallback.Setup) other;
        if (this.checked != setup.checked) {
          return false;
        } else {
          return Intrinsics.areEqual(this.sticker, setup.sticker);
        }
      }
    }

    @Override
    public int hashCode() {
      boolean value = this.checked;
      boolean result = value;
      if (value) {
        result = true;
      }

      // The flag adds 31 when checked and 0 when not, so with sticker hash h the result is 31 + h
      // or h.
      return (result ? 1 : 0) * 31 + this.sticker.hashCode();
    }

    @Override
    public String toString() {
      return "WithCheckState(checked=" + this.checked + ", sticker=" + this.sticker + ")";
    }
  }

  public static final class ActivityLauncher {
    public ActivityLauncher() {}

    public final PermissionCallback newInstance(Photo photo) {
      Intrinsics.checkNotNullParameter(photo, "photo");
      PermissionCallback fragment = new PermissionCallback();
      fragment.setArguments(BundleKt.bundleOf(new Pair[] {TuplesKt.to("Photo", photo)}));
      return fragment;
    }

    /**
     * Only forwards to the no-argument constructor. The static Companion field is created through
     * it with null.
     */
    public ActivityLauncher(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * ViewHolder that keeps a row's binding so the row's views can be reached directly.
   */
  public static final class DownloadTask extends RecyclerView.ViewHolder {
    public final ItemStickerListBinding binding;

    public DownloadTask(ItemStickerListBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final ItemStickerListBinding getBinding() {
      return this.binding;
    }
  }
}
