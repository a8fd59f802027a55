package app.ui.adapter;

import app.ai.bean.RequestFilter;
import app.ui.model.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * RecordItemBinder in the form whose rows bind in onBind(item, holder).
 */
public abstract class RecordBinder<Model> extends RecordItemBinder<Model> {
    public RecordBinder(Function2<? super Integer, ? super RequestFilter, Unit> callback) {
        super(callback);
    }

    public abstract void onBind(Model item, ItemViewHolder holder);

    @Override
    public void bind(Model item, ItemViewHolder holder) {
        onBind(item, holder);
    }
}
