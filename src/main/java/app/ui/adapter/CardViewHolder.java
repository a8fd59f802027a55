/*
 * Binds a selectable style card. Each bind sizes the image and caption from the screen width,
 * loads the image with Glide and copies the entity's selected flag onto both views. A click on the
 * card passes its entity to the constructor's callback. Sizing and content are both set in onBind,
 * which receives the position as well as the item.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.ui.model.ItemViewHolder;
import app.ui.model.ItemBinder;
import app.model.CreatePictureStyleItemEntity;
import kotlin.Unit;

public final class CardViewHolder extends ItemBinder<CreatePictureStyleItemEntity> {
    public final kotlin.jvm.functions.Function1<CreatePictureStyleItemEntity, Unit> callback;

    @Override
    public int getLayoutId() {
        return 2131558474;
    }

    /**
     * Left empty because binding happens in onBind(position, item, holder).
     */
    @Override
    public void bind(CreatePictureStyleItemEntity item, ItemViewHolder holder) {
    }

    @Override
    public void onBind(int position, final CreatePictureStyleItemEntity item, ItemViewHolder holder) {
        View itemView = holder.itemView;
        // The listener captures this bind's item, so it is replaced on every bind and a recycled
        // view reports the entity it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                CardViewHolder.this.callback.invoke(item);
            }
        });

        ImageView imageView = (ImageView)itemView.findViewById(2131362353);
        TextView tvDesc = (TextView)itemView.findViewById(2131363587);

        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // When the reported width is 0 or less, the sizes from the layout are kept unchanged.
        if (screenWidth > 0) {
            // The image is a square 22.3% of the screen width. On a 1080 px screen, 1080 × 0.223 =
            // 240.84, which truncates to 240 px for the width, the height and the caption width.
            double imageWidth = (double)screenWidth * 0.223;
            ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
            imageLayoutParams.width = (int)imageWidth;

            // getLayoutParams returns the view's own params object, so this is the same object as
            // above and its height is set equal to the width just computed.
            ViewGroup.LayoutParams imgLP = imageView.getLayoutParams();
            imgLP.height = imageLayoutParams.width;
            ViewGroup.LayoutParams textLP = tvDesc.getLayoutParams();
            textLP.width = imageLayoutParams.width;

            // The start margin is 2.88% of the screen width, 31 px on a 1080 px screen. It is
            // applied only when the item's layout params support margins.
            double marginStart = (double)screenWidth * 0.0288;
            ViewGroup.LayoutParams itemLp = itemView.getLayoutParams();
            if (itemLp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)itemLp).setMarginStart((int)marginStart);
            }
        }

        Glide.with(imageView).load(item.getUrl()).into(imageView);
        // One selected flag drives both views, so their selected-state drawables and the caption's
        // color state list change together.
        imageView.setSelected(item.isSelected());
        tvDesc.setSelected(item.isSelected());
        tvDesc.setText(item.getName());
        tvDesc.setTextColor(ContextCompat.getColorStateList(tvDesc.getContext(), 2131099839));
    }

    public CardViewHolder(kotlin.jvm.functions.Function1<? super CreatePictureStyleItemEntity, Unit> callback) {
        this.callback = (kotlin.jvm.functions.Function1<CreatePictureStyleItemEntity, Unit>)callback;
    }

    /**
     * Invokes the callback with the given item, the same as the click listener set in onBind; the
     * view argument is not read.
     */
    public static final void onItemClick(CardViewHolder binder, CreatePictureStyleItemEntity item, View view) {
        binder.callback.invoke(item);
    }
}
