/*
 * Binds CheckableEntity rows: each bind shows or hides the check view by the item's visible flag
 * and sends row clicks, with that item, to the constructor's callback.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.R;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ui.model.CheckableEntity;

public final class AsyncLoader extends ItemBinder<CheckableEntity> {
    public final Function1<CheckableEntity, Unit> callback;

    public AsyncLoader(Function1<? super CheckableEntity, Unit> callback) {
        super();
        // The cast drops the wildcard so the field has one exact type; the callback only receives
        // CheckableEntity items.
        this.callback = (Function1) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ike_pink;
    }

    @Override
    public void bind(final CheckableEntity item, ItemViewHolder holder) {
        View itemBinding = holder.itemView.findViewById(R.id.cb);
        // INVISIBLE, not GONE, keeps the check view's space, so rows keep their size either way.
        itemBinding.setVisibility(item.isVisible() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(w -> callback.invoke(item));
        holder.itemView.setBackgroundResource(R.drawable.bofit_ma);
    }
}
