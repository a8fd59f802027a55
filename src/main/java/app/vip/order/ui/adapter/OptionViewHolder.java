/*
 * Holds the views of one option row and forwards taps on it to the adapter's callback. The click
 * listener reads the position field when the tap happens, and bind rewrites that field on every
 * rebind, so a recycled holder reports the row it currently shows. bind also pushes the selected
 * flag onto the row, its label and its icon.
 */
package app.vip.order.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @Description: appVip订单选项ViewHolder
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Written by bind, not by the constructor, so it holds 0 until the first bind.
     */
    public int position;
    public final LinearLayout container;
    public final TextView label;
    public final ImageView icon;

    public OptionViewHolder(View itemView, final Function1<? super Integer, Unit> callback) {
        super(itemView);
        container = itemView.findViewById(2131363036);
        label = itemView.findViewById(2131363762);
        icon = itemView.findViewById(2131362428);
        if (container != null) {
            // The lambda reads the field at click time, not the value it had when the listener was
            // attached.
            container.setOnClickListener(v -> callback.invoke(position));
        }
    }

    public final void bind(OptionAdapter.OptionItem data, boolean selected, int position) {
        this.position = position;
        if (container != null) {
            // Setting the selected state lets state-based backgrounds and drawables switch to
            // their selected look.
            container.setSelected(selected);
        }
        if (label != null) {
            label.setText(data.getText());
        }
        icon.setSelected(selected);
        // A ColorStateList is resolved against the view's state, so the label colour follows the
        // selected flag set on the views above.
        label.setTextColor(ContextCompat.getColorStateList(container.getContext(), data.getColorRes()));
        icon.setImageResource(data.getIconRes());
    }
}
