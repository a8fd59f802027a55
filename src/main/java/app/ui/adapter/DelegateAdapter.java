/*
 * Binds landscape picture entries by handing each entry's record to the parent's record binding,
 * with the constructor callback forwarded to the parent and also kept here.
 */
package app.ui.adapter;

import app.ui.model.ItemViewHolder;
import app.model.MinePictureLandscapeEntity;
import app.ai.bean.RequestFilter;
import kotlin.Unit;

public final class DelegateAdapter extends RecordBinder<MinePictureLandscapeEntity> {
    public final kotlin.jvm.functions.Function2<Integer, RequestFilter, Unit> callback;

    @Override
    public int getLayoutId() {
        return 2131558486;
    }

    @Override
    public void onBind(MinePictureLandscapeEntity item, ItemViewHolder holder) {
        // Only the record is bound; no other part of the entry is read here.
        super.bindRecord(item.getRecord(), holder);
    }

    @Override
    public kotlin.jvm.functions.Function2<Integer, RequestFilter, Unit> getCallback() {
        return this.callback;
    }

    public DelegateAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super RequestFilter, Unit> callback) {
        super(callback);
        this.callback = (kotlin.jvm.functions.Function2<Integer, RequestFilter, Unit>) callback;
    }
}
