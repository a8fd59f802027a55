/*
 * Shows a horizontal strip of sticker thumbnails and turns a tap into a new sticker on the photo.
 * onCreateViewHolder inflates one item binding per holder. onBindViewHolder fills the row with the
 * sticker drawable, wires the tap and sets margins. onItemClicked asks the fragment to add the
 * sticker, then moves the check flag. The items list of WithCheckState entries is shared with the
 * fragment that built it, and the check flag lives on those entries rather than on the views.
 */
package app.photo.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.camera.ui.binding.StickerListItemBinding;

import editor.common.utils.DensityUtil;
import app.camerax.sticker.Sticker;

public final class StickerAdapter extends RecyclerView.Adapter<StickerFragment.StickerViewHolder> {
    public final RecyclerView recyclerView;
    /**
     * Holds the checked flag for each sticker; onItemClicked edits these entries directly and then
     * asks for the affected rows to be rebound.
     */
    public final List<StickerFragment.WithCheckState> items;
    public final StickerFragment fragment;

    public StickerAdapter(RecyclerView recyclerView, List<StickerFragment.WithCheckState> items,
            StickerFragment fragment) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.fragment = fragment;
    }

    // Adds the sticker and moves the check mark to the clicked item.
    public static final void onItemClicked(StickerFragment fragment, Sticker sticker, List allStickers,
            StickerAdapter adapter, int position, View view) {
        StickerFragment.onStickerPicked(fragment, sticker);
        // Finds the first entry whose flag is set; if the loop runs off the end, checkedIndex
        // becomes -1, meaning nothing was checked yet.
        Iterator iterator = allStickers.iterator();
        int checkedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                checkedIndex = -1;
                break;
            }
            if (((StickerFragment.WithCheckState) iterator.next()).getChecked()) {
                break;
            }
            checkedIndex++;
        }
        // Example: with entry 3 checked and a tap on position 6, entry 3 is cleared and rebound,
        // then entry 6 is set and rebound, so at most one entry stays checked. Tapping 3 again
        // clears and re-sets it, which rebinds row 3 twice.
        if (checkedIndex != -1) {
            ((StickerFragment.WithCheckState) allStickers.get(checkedIndex)).setChecked(false);
            adapter.notifyItemChanged(checkedIndex);
        }
        ((StickerFragment.WithCheckState) allStickers.get(position)).setChecked(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StickerFragment.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the RecyclerView's context and attachToParent false, since the
        // RecyclerView adds the item view itself.
        StickerListItemBinding itemBinding = StickerListItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()),
                parent, false);
        return new StickerFragment.StickerViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(StickerFragment.StickerViewHolder holder, int position) {
        Sticker sticker = items.get(position).getSticker();
        // The listener captures this bind's position and sticker; the row gets a fresh listener on
        // each rebind.
        holder.itemView.setOnClickListener(view -> onItemClicked(fragment, sticker, items, this, position, view));
        holder.getBinding().image.setImageResource(sticker.getResourceId());
        ViewGroup.MarginLayoutParams params = null;
        // Margins are set on every bind because holders are reused. The first item gets 20 dp left
        // and 5 dp right, and the others get 5 dp on each side, so neighbours sit 10 dp apart.
        if (position == 0) {
            Context context = recyclerView.getContext();
            int leftMargin = DensityUtil.INSTANCE.dp2px(context, 20.0F);
            Context rightContext = recyclerView.getContext();
            int rightMargin = DensityUtil.INSTANCE.dp2px(rightContext, 5.0F);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // When the item's layout params are not MarginLayoutParams, params stays null and no
            // margin is changed.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            }
            if (params != null) {
                params.leftMargin = leftMargin;
            }
            if (params != null) {
                params.rightMargin = rightMargin;
            }
        } else {
            Context context = recyclerView.getContext();
            int margin = DensityUtil.INSTANCE.dp2px(context, 5.0F);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            }
            if (params != null) {
                params.leftMargin = margin;
            }
            if (params != null) {
                params.rightMargin = margin;
            }
        }
    }
}
