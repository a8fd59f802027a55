/*
 * Binds an ItemModel into the ike_claire layout. bind draws the item in the card_view preview,
 * using spacing from ResourceProvider. It then wires a click on the whole row that passes that
 * item to the callback given at construction.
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

public final class BrilaTra extends ItemBinder<ItemModel> {
    public final Function1<ItemModel, Unit> callback;

    public BrilaTra(Function1<? super ItemModel, Unit> callback) {
        super();
        // Narrowing the wildcard is sound, because a function that accepts any supertype of
        // ItemModel also accepts ItemModel.
        this.callback = (Function1) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ike_claire;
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
