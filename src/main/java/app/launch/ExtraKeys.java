package app.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.VipGoods;

import java.util.ArrayList;
import java.util.List;

import painter.R;

/**
 * Goods list of the VIP purchase page: one card per goods item with its name and price; a tap
 * selects the card. The first item is selected when a list is set.
 */
public final class ExtraKeys extends RecyclerView.Adapter<ExtraKeys.GoodsHolder> {
    private final List<VipGoods> items = new ArrayList<>();
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setItems(List<VipGoods> goods) {
        items.clear();
        if (goods != null) {
            items.addAll(goods);
        }
        selectedPosition = items.isEmpty() ? RecyclerView.NO_POSITION : 0;
        notifyDataSetChanged();
    }

    /** The selected goods item, or null when the list is empty. */
    public VipGoods getSelected() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_goods_item, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodsHolder holder, int position) {
        VipGoods goods = items.get(position);
        holder.name.setText(goods.getGoodsName());
        holder.price.setText(goods.getPrice());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = clicked;
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
