/*
 * Binds a share target as an icon and a label, and reports clicks with the holder's position and
 * the item. SpanHelper's click handler delivers those clicks. The icon comes from the item's type
 * used as a drawable resource, and the label from its app name.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.carousel.SpanHelper;
import app.ui.model.ItemViewHolder;
import app.ui.model.ItemBinder;
import app.share.model.ShareData;
import kotlin.Unit;

public final class IconTextViewHolder extends ItemBinder<ShareData> {
    public final kotlin.jvm.functions.Function2<Integer, ShareData, Unit> callback;

    @Override
    public int getLayoutId() {
        return 2131558489;
    }

    @Override
    public void bind(final ShareData item, final ItemViewHolder holder) {
        // The handler is a Kotlin function that receives the clicked view and returns
        // Unit.INSTANCE to satisfy Function1.
        SpanHelper.instance.setClickHandler(holder.itemView, new kotlin.jvm.functions.Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // getLayoutPosition is read when the click happens, so the reported position
                // follows any moves since bind rather than the position at bind time.
                IconTextViewHolder.this.getCallback().invoke(holder.getLayoutPosition(), item);
                return Unit.INSTANCE;
            }
        });
        // The icon view id comes from an external library's R class, so the layout must declare
        // its icon under that id.
        ImageView imageView = (ImageView)holder.itemView.findViewById(com.kwad.sdk.R.id.icon);
        TextView textView = (TextView)holder.itemView.findViewById(2131363143);
        // Neither view is null-checked, so the layout must contain both; getType (the icon) must be a
        // drawable resource id.
        imageView.setImageResource(item.getType());
        textView.setText(item.getAppName());
    }

    public final kotlin.jvm.functions.Function2<Integer, ShareData, Unit> getCallback() {
        return this.callback;
    }

    public IconTextViewHolder(kotlin.jvm.functions.Function2<? super Integer, ? super ShareData, Unit> callback) {
        this.callback = (kotlin.jvm.functions.Function2<Integer, ShareData, Unit>)callback;
    }
}
