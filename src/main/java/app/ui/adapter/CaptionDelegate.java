/*
 * Binds a PageState as a larger caption. It relies on the parent's binding, then hides one child
 * view and resizes the two text views.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.ai.bean.PageState;
import app.ui.model.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CaptionDelegate extends ContentViewHolder {
   public final Function1<PageState, Unit> callback;

   public CaptionDelegate(Function1<? super PageState, Unit> callback) {
      // The callback goes to the parent and is also kept here, and getCallback returns the kept
      // copy.
      super(callback);
      this.callback = (Function1<PageState, Unit>)callback;
   }

   @Override
   public void bind(final PageState item, ItemViewHolder holder) {
      super.bind(item, holder);
      View itemView = holder.itemView;
      // INVISIBLE keeps the view's space in the layout, unlike GONE.
      itemView.findViewById(2131363444).setVisibility(View.INVISIBLE);
      TextView t1 = itemView.findViewById(2131363616);
      TextView t2 = itemView.findViewById(2131362106);
      // Unit 2 is scaled pixels, so the sizes follow the user's font scale.
      t1.setTextSize(2, 24.0F);
      t2.setTextSize(2, 12.0F);
   }

   @Override
   public int getViewType(PageState item) {
      return 2131558469;
   }

   @Override
   public Function1<PageState, Unit> getCallback() {
      return this.callback;
   }
}
