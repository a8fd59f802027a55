/*
 * Binds page entries in two layouts chosen by the item's type: type 0 shows one image and any
 * other type shows two. getViewType returns a different layout for each case, and bind repeats the
 * same test to find the matching views, load the images with Glide from the item's string fields
 * and set both texts. A click on the item view passes the item to the constructor's callback.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ai.bean.PageState;
import kotlin.Unit;

/**
 * Picks the view type per item, so getLayoutId is unused here; bind must use the same type test
 * as getViewType.
 */
public class ContentViewHolder extends ItemBinder<PageState> {
    public final kotlin.jvm.functions.Function1<PageState, Unit> callback;

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout actually used comes from getViewType.
        return 0;
    }

    @Override
    public int getViewType(PageState item) {
        // Type 0 maps to one layout, and every other value, including negative ones, maps to the
        // second.
        return item.getType() == 0 ? 2131558472 : 2131558470;
    }

    @Override
    public void bind(final PageState item, ItemViewHolder holder) {
        View itemView = holder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ContentViewHolder.this.getCallback().invoke(item);
            }
        });

        ImageView imageView;
        TextView tvDesc;
        TextView tvTitle;

        if (item.getType() ==0) {
            imageView = (ImageView)itemView.findViewById(2131362353);
            tvDesc = (TextView)itemView.findViewById(2131363616);
            tvTitle = (TextView)itemView.findViewById(2131362106);

            // getSummary is used as the image URL. A null value skips the load, so the image view
            // keeps whatever it showed before.
            String avatar = item.getSummary();
            if (avatar != null) {
                Glide.with(itemView.getContext()).load(avatar).into(imageView);
            }

            // The text views are null-checked, so either can be absent from the layout without
            // failing. The image view is touched only when its URL is non-null.
            if (tvDesc != null) {
                // tvDesc receives the title and tvTitle the subtitle, the same pairing as in the
                // two-image branch.
                tvDesc.setText(item.getTitle());
            }

            if (tvTitle != null) {
                tvTitle.setText(item.getSubtitle());
            }
        }else{
            ImageView imageView1 = (ImageView)itemView.findViewById(2131363006);
            ImageView imageView2 = (ImageView)itemView.findViewById(2131363359);
            tvDesc = (TextView)itemView.findViewById(2131363616);
            tvTitle = (TextView)itemView.findViewById(2131362106);

            String avatar1 = item.getSummary();
            if (avatar1 != null) {
                Glide.with(itemView.getContext()).load(avatar1).into(imageView1);
            }
            // getActionText supplies the second image URL in this layout. The two loads are
            // independent, so either image can be skipped on its own.
            String avatar2 = item.getActionText();
            if (avatar2 != null) {
                Glide.with(itemView.getContext()).load(avatar2).into(imageView2);
            }

            if (tvDesc != null) {
                tvDesc.setText(item.getTitle());
            }

            if (tvTitle != null) {
                tvTitle.setText(item.getSubtitle());
            }
        }
    }

    public kotlin.jvm.functions.Function1<PageState, Unit> getCallback() {
        return this.callback;
    }

    public ContentViewHolder(kotlin.jvm.functions.Function1<? super PageState, Unit> callback) {
        this.callback = (kotlin.jvm.functions.Function1<PageState, Unit>)callback;
    }

    /**
     * Invokes the callback with the given item, the same as the click listener in bind; the view
     * argument is not read.
     */
    public static final void onItemClick(ContentViewHolder binder, PageState item, View view) {
        binder.getCallback().invoke(item);
    }
}
