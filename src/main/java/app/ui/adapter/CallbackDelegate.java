/*
 * Binds a MinePictureSquareEntity row in the ite_biscotti layout by handing only its record to the
 * inherited bindRecord. The same two-argument callback goes both to the superclass and to this
 * class's own field, and getCallback returns that field.
 */
package app.ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.R;
import app.ui.model.ItemViewHolder;
import app.model.MinePictureSquareEntity;
import app.ai.bean.RequestFilter;

public final class CallbackDelegate extends RecordItemBinder<MinePictureSquareEntity> {
    public final Function2<Integer, RequestFilter, Unit> callback;

    public CallbackDelegate(Function2<? super Integer, ? super RequestFilter, Unit> callback) {
        super(callback);
        this.callback = (Function2) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ite_biscotti;
    }

    @Override
    public void bind(MinePictureSquareEntity item, ItemViewHolder holder) {
        bindRecord(item.getRecord(), holder);
    }

    @Override
    public Function2<Integer, RequestFilter, Unit> getCallback() {
        return this.callback;
    }
}
