/*
 * Renders an ItemModel into the ike_dark layout's card_view preview, passing ad spacing from
 * ResourceProvider and null as the last argument. A click on the row becomes a call of the stored
 * callback with that item.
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

public final class PurchaseFlowKt extends ItemBinder<ItemModel> {
    public final Function1<ItemModel, Unit> callback;

    public PurchaseFlowKt(Function1<? super ItemModel, Unit> callback) {
        super();
        // The cast holds because a function taking any supertype of ItemModel also takes
        // ItemModel.
        this.callback = (Function1) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ike_dark;
    }

    @Override
    public void bind(ItemModel item, ItemViewHolder holder) {
        ((ItemPreviewView) holder.itemView.findViewById(R.id.card_view)).render(ResourceProvider.instance
                .getAdSpacing(holder.itemView.getContext()), item, null);
        SpanHelper.instance.setClickHandler(holder.itemView, v -> getCallback().invoke(item));
    }

    public final Function1<ItemModel, Unit> getCallback() {
        return this.callback;
    }
}
