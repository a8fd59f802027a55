/*
 * Binds an EmojiPagerBean as a whole page. The page's row holds a RecyclerView, which gets a new
 * MultiTypeAdapter with AdResult registered for ItemModel, an eight-column grid and the page's
 * list. Taps on inner cells reach the callback passed in here.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.item.RequestFilter.ItemModel;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ui.model.MultiTypeAdapter;
import app.model.EmojiPagerBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NestedGridDelegate extends ItemBinder<EmojiPagerBean> {
   public final Function1<ItemModel, Unit> callback;

   public NestedGridDelegate(Function1<? super ItemModel, Unit> callback) {
      this.callback = (Function1<ItemModel, Unit>)callback;
   }

   @Override
   public void bind(EmojiPagerBean item, ItemViewHolder holder) {
      RecyclerView itemView = (RecyclerView)holder.itemView.findViewById(2131363343);
      // A new adapter on each bind means a reused row never keeps the previous page's adapter or
      // items.
      MultiTypeAdapter adapter = new MultiTypeAdapter();
      adapter.register(ItemModel.class, new AdResult(this.callback));
      itemView.setAdapter(adapter);
      itemView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 8));
      adapter.getItems().clear();
      adapter.getItems().addAll(item.getList());
   }

   @Override
   public int getLayoutId() {
      return 2131558493;
   }
}
