/*
 * Shows an ItemModel in the ike_chain layout. bind renders it into the row's card_view preview
 * with ad spacing that ResourceProvider reads for the row's context. It also makes the whole row
 * clickable so the item reaches the constructor's callback.
 */
package app.ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import painter.ItemPreviewView;

import app.R;
import app.item.RequestFilter.ItemModel;
import app.ui.carousel.SpanHelper;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ad.dialog.ResourceProvider;

public final class ClickableItemDelegate extends ItemBinder<ItemModel> {
    public final Function1<ItemModel, Unit> callback;

    public ClickableItemDelegate(Function1<? super ItemModel, Unit> callback) {
        super();
        this.callback = (Function1) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ike_chain;
    }

    @Override
    public void bind(ItemModel item, ItemViewHolder holder) {
        ((ItemPreviewView) holder.itemView.findViewById(R.id.card_view)).render(ResourceProvider.instance
                .getAdSpacing(holder.itemView.getContext()), item, null);
        // Each bind installs a handler that captures the item of that call, and the callback is
        // looked up and run only when the row is clicked.
        SpanHelper.instance.setClickHandler(holder.itemView, v -> getCallback().invoke(item));
    }

    public final Function1<ItemModel, Unit> getCallback() {
        return this.callback;
    }
}
