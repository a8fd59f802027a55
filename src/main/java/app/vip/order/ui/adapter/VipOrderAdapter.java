/*
 * Feeds VIP order records into a load-more list and creates one order-row holder per item. Every
 * holder gets the same listener, which receives the row position when that row's action button is
 * tapped. Binding reads the record for the position, skips null records and hands the record to
 * the holder.
 */
package app.vip.order.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.data.VipOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.LoadMoreAdapter;

/**
 * @Description: appVip订单适配器
 */
public final class VipOrderAdapter extends LoadMoreAdapter<VipOrder> {
    /**
     * Shared by every holder this adapter creates; it is called with the tapped row's position.
     */
    public final Function1<Integer, Unit> listener;

    public VipOrderAdapter(Function1<? super Integer, Unit> listener) {
        // Unchecked cast that narrows the wildcard type so the value can be stored in the field's
        // type.
        this.listener = (Function1<Integer, Unit>) listener;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        VipOrder bean = getData(position);
        // A null record leaves the holder exactly as it was last bound.
        if (bean == null) return;
        // Holders of any other type are left untouched.
        if (holder instanceof VipOrderViewHolder) {
            ((VipOrderViewHolder) holder).bind(bean, position);
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131559144, parent, false);
        return new VipOrderViewHolder(view, listener);
    }
}
