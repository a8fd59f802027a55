/*
 * Binds one category tab as a single text view whose width comes from the screen width. It shows
 * the category name, reflects the selected flag through a color state list, and passes the
 * category to the constructor's callback when tapped.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.model.ItemViewHolder;
import app.ui.model.ItemBinder;
import app.model.EmojiCategoryBean;
import kotlin.Unit;

public final class FilterViewHolder extends ItemBinder<EmojiCategoryBean> {
    public final kotlin.jvm.functions.Function1<EmojiCategoryBean, Unit> callback;

    @Override
    public int getLayoutId() {
        return 2131558479;
    }

    @Override
    public void bind(final EmojiCategoryBean item, ItemViewHolder holder) {
        TextView textView = (TextView)holder.itemView.findViewById(2131362159);
        int screenWidth = textView.getContext().getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > 0) {
            // The width is 12% of the screen width: 1080 × 0.12 = 129.6, which truncates to 129
            // px. A screen width of 0 or less keeps the width from the layout.
            double width = (double)screenWidth * 0.12;
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = (int)width;
        }

        textView.setText(item.getName());
        textView.setSelected(item.isSelected());
        textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), 2131100268));
        // The listener is on the text view rather than the item view, so only taps on the text
        // fire the callback.
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FilterViewHolder.this.callback.invoke(item);
            }
        });
    }

    public FilterViewHolder(kotlin.jvm.functions.Function1<? super EmojiCategoryBean, Unit> callback) {
        this.callback = (kotlin.jvm.functions.Function1<EmojiCategoryBean, Unit>)callback;
    }

    /**
     * Invokes the callback with the given item, the same as the text view's listener; the view
     * argument is not read.
     */
    public static final void onItemClick(FilterViewHolder binder, EmojiCategoryBean item, View view) {
        binder.callback.invoke(item);
    }
}
