/*
 * Adapter for the horizontal sticker picker, with one row per Setup in a list shared with the
 * fragment and the click handlers. Each bind shows the sticker image, colours the indicator by
 * checked state and installs a throttled click handler. That handler changes checked flags and
 * calls notifyItemChanged, which brings control back here to rebind the affected rows. Layout
 * inflation and colour lookups use the RecyclerView's context.
 */
package app.camerax.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.common.ext.view.ThrottledClicks;

import app.camerax.R;
import app.camera.ui.binding2.ItemStickerListBinding;
import app.camerax.sticker.Sticker;

public final class PermissionCallback$1 extends RecyclerView.Adapter<PermissionCallback.DownloadTask> {
  public final RecyclerView recyclerView;

  /**
   * Same list instance the click handlers mutate, so a rebind reads their updated checked flags.
   */
  public final List<PermissionCallback.Setup> items;

  public final PermissionCallback fragment;

  public PermissionCallback$1(
      RecyclerView view, List<PermissionCallback.Setup> list, PermissionCallback fragment) {
    super();
    this.recyclerView = view;
    this.items = list;
    this.fragment = fragment;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(PermissionCallback.DownloadTask holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    PermissionCallback.Setup setup = this.items.get(position);
    Sticker sticker = setup.getSticker();
    View itemView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
    // A new handler is installed on every bind and replaces the old one, so it captures the
    // current position; repeat taps within 800 ms are throttled.
    ThrottledClicks.setThrottledClickListener(
        itemView,
        800L,
        new PermissionCallback$1$1(this.fragment, sticker, this.items, this, position));
    holder.getBinding().image.setImageResource(sticker.getResourceId());
    // The indicator gets one of two colour resources, picked by whether this item is checked.
    holder.getBinding()
        .indicator
        .setBackgroundColor(
            setup.isChecked()
                ? ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_15114A)
                : ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_6C6D72));
  }

  @Override
  public PermissionCallback.DownloadTask onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflated against the parent for layout params but not attached (false), since RecyclerView
    // attaches rows itself.
    ItemStickerListBinding binding =
        ItemStickerListBinding.inflate(LayoutInflater.from(recyclerView.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(
        binding,
        "inflate(\n                            LayoutInflater.from(\n                                context\n                            ), parent, false\n                        )");
    return new PermissionCallback.DownloadTask(binding);
  }
}
