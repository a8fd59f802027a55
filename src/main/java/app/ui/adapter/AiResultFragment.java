/*
 * Renders one picture-ratio choice: a name plus the one icon that matches the entity's scale.
 * Three icons are sized from the screen width and shown or hidden on each bind. The selected flag
 * drives the icon state and the name's color. Clicking passes the entity to the constructor
 * callback.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.model.CreatePictureScaleItemEntity;
import app.model.PictureRatio;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiResultFragment extends ItemBinder<CreatePictureScaleItemEntity> {
   public final Function1<CreatePictureScaleItemEntity, Unit> callback;

   public AiResultFragment(Function1<? super CreatePictureScaleItemEntity, Unit> callback) {
      this.callback = (Function1<CreatePictureScaleItemEntity, Unit>)callback;
   }

   @Override
   public void bind(final CreatePictureScaleItemEntity item, ItemViewHolder holder) {
      View itemView = holder.itemView;
      itemView.setOnClickListener(v -> AiResultFragment.onItemClick(this, item, v));
      ImageView vSquare = itemView.findViewById(2131362354);
      ImageView vVertical = itemView.findViewById(2131362355);
      ImageView vLandscape = itemView.findViewById(2131362356);
      vSquare.setImageResource(2131230944);
      vVertical.setImageResource(2131230944);
      vLandscape.setImageResource(2131230944);
      // Size the ratio icons relative to the screen width
      int itemWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
      // A width of zero or less skips resizing, so the layout's own sizes stay.
      if(itemWidth > 0) {
         // With a 1080 px screen the square becomes 1080 × 0.13 = 140.4, cast to 140 × 140.
         vSquare.getLayoutParams().width = (int)((float)itemWidth * 0.13F);
         vSquare.getLayoutParams().height = vSquare.getLayoutParams().width;
         vVertical.getLayoutParams().width = itemWidth / 10;
         // Multiplying before dividing keeps integer precision: 108 × 16 / 9 = 192, so the
         // vertical icon is 108 × 192.
         vVertical.getLayoutParams().height = vVertical.getLayoutParams().width * 16 / 9;
         // The landscape icon swaps the vertical sizes (192 × 108). The row height then takes the
         // tallest icon height, 192.
         vLandscape.getLayoutParams().width = vVertical.getLayoutParams().height;
         vLandscape.getLayoutParams().height = vVertical.getLayoutParams().width;
         itemView.getLayoutParams().height = vVertical.getLayoutParams().height;
      }

      // All three are hidden first so a recycled view does not keep an icon from its previous
      // entity. A ratio outside the three cases leaves every icon hidden, and the scale must be
      // non-null for the switch.
      vSquare.setVisibility(View.GONE);
      vVertical.setVisibility(View.GONE);
      vLandscape.setVisibility(View.GONE);
      TextView vName = itemView.findViewById(2131363587);
      PictureRatio ratio = item.getScale();
      switch(ratio) {
      case SQUARE:
         vSquare.setVisibility(View.VISIBLE);
         vSquare.setSelected(item.isSelected());
         break;
      case VERTICAL:
         vVertical.setVisibility(View.VISIBLE);
         vVertical.setSelected(item.isSelected());
         break;
      case LANDSCAPE:
         vLandscape.setVisibility(View.VISIBLE);
         vLandscape.setSelected(item.isSelected());
      }

      vName.setText(item.getName());
      vName.setSelected(item.isSelected());
      // Because this is a color state list, the selected flag set just above picks the text color.
      vName.setTextColor(ContextCompat.getColorStateList(vName.getContext(), 2131099839));
   }

   @Override
   public int getLayoutId() {
      return 2131558473;
   }

   public static final void onItemClick(AiResultFragment binder, CreatePictureScaleItemEntity item, View view) {
      binder.callback.invoke(item);
   }
}
