/*
 * Binds an ItemModel into a grid cell by drawing it into a PainterView over the context's
 * placeholder, and passes taps on the whole cell to the constructor's callback. NestedGridDelegate
 * registers it for the cells of its inner grid.
 */
package app.ui.adapter;

import android.view.View;

import painter.PainterView;

import app.item.RequestFilter.ItemModel;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ad.dialog.ResourceProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdResult extends ItemBinder<ItemModel> {
   public final Function1<ItemModel, Unit> callback;

   public AdResult(Function1<? super ItemModel, Unit> callback) {
      this.callback = (Function1<ItemModel, Unit>)callback;
   }

   @Override
   public void bind(final ItemModel item, ItemViewHolder holder) {
      ((PainterView)holder.itemView.findViewById(2131362159))
    .display(ResourceProvider.instance.getPlaceholder(holder.itemView.getContext()), item, null);
      // The lambda captures the item from this bind, so a reused holder reports the item it was
      // last bound to.
      holder.itemView.setOnClickListener(v -> AdResult.onItemClick(this, item, v));
   }

   @Override
   public int getLayoutId() {
      return 2131558481;
   }

   public static final void onItemClick(AdResult binder, ItemModel item, View view) {
      binder.callback.invoke(item);
   }
}
