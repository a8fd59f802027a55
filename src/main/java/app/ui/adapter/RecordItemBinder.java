package app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ai.bean.RequestFilter;
import app.ui.carousel.SpanHelper;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row of a work record: its picture, and a tap hands the row's position and the record to the callback.
 */
public abstract class RecordItemBinder<Model> extends ItemBinder<Model> {
    public RecordItemBinder(Function2<? super Integer, ? super RequestFilter, Unit> callback) {
    }

    public abstract Function2<Integer, RequestFilter, Unit> getCallback();

    public final void bindRecord(final RequestFilter item, final ItemViewHolder holder) {
        SpanHelper.instance.setClickHandler(holder.itemView, it -> {
            getCallback().invoke(holder.getLayoutPosition(), item);
            return Unit.INSTANCE;
        });
        ImageView picture = holder.itemView.findViewById(2131362353);
        Glide.with(holder.itemView.getContext()).load(item.getUrl()).into(picture);
    }
}
