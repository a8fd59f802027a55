/*
 * Binds ErrorFullEntity rows: the entity supplies an image resource and a string resource for the
 * content, and a tap on the row calls the constructor's no-argument listener. Each bind sets the
 * click handler first and then fills the icon and the text.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.R;
import app.ui.carousel.SpanHelper;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.model.ErrorFullEntity;

public final class FlatTableTwentyFive extends ItemBinder<ErrorFullEntity> {
    public final Function0<Unit> listener;

    public FlatTableTwentyFive(Function0<Unit> listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ike_mint;
    }

    @Override
    public void bind(ErrorFullEntity item, ItemViewHolder holder) {
        View itemView = holder.itemView;
        // The listener takes no argument, so every error row triggers the same action, whatever
        // entity it shows.
        SpanHelper.instance.setClickHandler(itemView, v -> getListener().invoke());
        ((ImageView) itemView.findViewById(R.id.iv_icon))
                .setImageResource(item.getErrorImage());
        ((TextView) itemView.findViewById(R.id.tv)).setText(itemView.getResources()
                .getString(item.getContent()));
    }

    public final Function0<Unit> getListener() {
        return this.listener;
    }
}
