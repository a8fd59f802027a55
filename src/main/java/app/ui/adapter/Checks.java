/*
 * Base binder for rows built from a RequestFilter record. bindCheck sends taps to the subclass's
 * getOnClick with the holder's position. It then shows at most one of three indicator views, plus
 * a background, chosen by the record's status. Subclasses supply the handler and call bindCheck
 * from bind.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ai.bean.RequestFilter;
import app.ui.carousel.SpanHelper;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ui.task.status.TaskStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class Checks<Model> extends ItemBinder<Model> {
   public Checks(Function2<? super Integer, ? super RequestFilter, Unit> callback) {
   }

   public abstract Function2<Integer, RequestFilter, Unit> getOnClick();

   public final void bindCheck(final RequestFilter item, final ItemViewHolder holder) {
      // Wraps the tap as a Kotlin Function1 for SpanHelper. The position is read when the tap
      // happens, not at bind time, so it stays correct after rows move.
      final class ItemClick extends Lambda<Unit> implements Function1<View, Unit> {
         ItemClick() {
            super(1);
         }

         @Override
         public Unit invoke(View it) {
            onClick(it);
            return Unit.INSTANCE;
         }

         public final void onClick(View it) {
            Checks.this.getOnClick().invoke(holder.getLayoutPosition(), item);
         }
      }
      SpanHelper.instance.setClickHandler(holder.itemView, new ItemClick());
      ImageView itemCheck = (ImageView)holder.itemView.findViewById(2131362353);
      View itemPlate = holder.itemView.findViewById(2131363046);
      View itemUnsplash = holder.itemView.findViewById(2131362186);
      // All three indicators are hidden first because holders are reused. A status that matches no
      // branch leaves all three hidden and keeps the previous background.
      itemCheck.setVisibility(View.INVISIBLE);
      itemPlate.setVisibility(View.INVISIBLE);
      itemUnsplash.setVisibility(View.INVISIBLE);
      // Show the indicator and background that match the record's status
      int status = item.getStatus();
      if(status == TaskStatus.instance.getPending()) {
         itemPlate.setVisibility(View.VISIBLE);
         holder.itemView.setBackgroundResource(2131230980);
      } else if(status == TaskStatus.instance.getProcessing()) {
         itemUnsplash.setVisibility(View.VISIBLE);
         holder.itemView.setBackgroundResource(2131230981);
      } else if(status == TaskStatus.instance.getCompleted()) {
         itemCheck.setVisibility(View.VISIBLE);
         holder.itemView.setBackgroundResource(2131230982);
         // Only the completed state loads the record's URL into the check image through Glide.
         Glide.with(holder.itemView.getContext()).load(item.getUrl()).into(itemCheck);
      }

   }
}
