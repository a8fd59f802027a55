/*
 * Binds an ItemModel the same way AdResult does: it draws the item into a PainterView over the
 * context's placeholder and passes cell taps to the constructor's callback. It differs in two
 * ways: it uses its own layout and sets a fixed background on the cell.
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

public final class StringDecoder extends ItemBinder<ItemModel> {
   public final Function1<ItemModel, Unit> callback;

   public StringDecoder(Function1<? super ItemModel, Unit> callback) {
      this.callback = (Function1<ItemModel, Unit>)callback;
   }

   @Override
   public void bind(final ItemModel item, ItemViewHolder holder) {
      ((PainterView)holder.itemView.findViewById(2131362159))
    .display(ResourceProvider.instance.getPlaceholder(holder.itemView.getContext()), item, null);
      holder.itemView.setOnClickListener(v -> StringDecoder.onItemClick(this, item, v));
      // The background is set on every bind, so a reused holder always shows it.
      holder.itemView.setBackgroundResource(2131230993);
   }

   @Override
   public int getLayoutId() {
      return 2131558480;
   }

   /**
    * Called by the cell's listener; it passes on only the item captured at bind time and ignores
    * the clicked view.
    */
   public static final void onItemClick(StringDecoder binder, ItemModel item, View view) {
      binder.callback.invoke(item);
   }
}
