/*
 * Plain RecyclerView holder wrapping an inflated row view for binders.
 */
package app.ui.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

}
