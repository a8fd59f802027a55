package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.R;
import app.model.EmojiItem;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;

/**
 * An empty cell of the recents panel. The selected one shows the undo mark; a tap passes the
 * cell to the callback.
 */
public final class VisibilityDelegate extends ItemBinder<EmojiItem> {
    public final Function1<EmojiItem, Unit> callback;

    public VisibilityDelegate(Function1<? super EmojiItem, Unit> callback) {
        this.callback = (Function1<EmojiItem, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_emoji_blank;
    }

    @Override
    public void bind(EmojiItem item, ItemViewHolder holder) {
        holder.itemView.findViewById(R.id.emoji_blank_undo).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> callback.invoke(item));
    }
}
