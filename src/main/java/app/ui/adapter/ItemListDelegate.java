/*
 * Binds MinePictureVerticalEntity rows by passing each row's RequestFilter record to
 * Checks.bindCheck. It returns the constructor's callback as the handler that receives the tapped
 * position and record.
 */
package app.ui.adapter;

import app.ai.bean.RequestFilter;
import app.ui.model.ItemViewHolder;
import app.model.MinePictureVerticalEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListDelegate extends Checks<MinePictureVerticalEntity> {
   public final Function2<Integer, RequestFilter, Unit> callback;

   public ItemListDelegate(Function2<? super Integer, ? super RequestFilter, Unit> callback) {
      super(callback);
      // Stored here because getOnClick returns it to Checks on every tap.
      this.callback = (Function2<Integer, RequestFilter, Unit>)callback;
   }

   @Override
   public void bind(final MinePictureVerticalEntity item, ItemViewHolder holder) {
      bindCheck(item.getRecord(), holder);
   }

   @Override
   public Function2<Integer, RequestFilter, Unit> getOnClick() {
      return this.callback;
   }

   @Override
   public int getLayoutId() {
      return 2131558488;
   }
}
