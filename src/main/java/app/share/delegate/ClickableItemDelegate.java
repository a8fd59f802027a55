package app.share.delegate;

import android.widget.TextView;

import app.R;
import app.item.RequestFilter.ItemModel;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One cell of the share card's grid: the item's text; a tap goes to the callback. */
public final class ClickableItemDelegate extends ItemBinder<ItemModel> {
    private final Function1<ItemModel, Unit> callback;

    @SuppressWarnings("unchecked")
    public ClickableItemDelegate(Function1<? super ItemModel, Unit> callback) {
        this.callback = (Function1<ItemModel, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_grid_cell;
    }

    @Override
    public void bind(ItemModel item, ItemViewHolder holder) {
        ((TextView) holder.itemView).setText(item.getText());
        holder.itemView.setOnClickListener(v -> callback.invoke(item));
    }
}
