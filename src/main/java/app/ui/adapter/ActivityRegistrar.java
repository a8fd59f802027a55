/*
 * Binds PermissionCallback rows to their layout; bind does nothing, so each row shows the layout
 * as inflated.
 */
package app.ui.adapter;

import app.R;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ui.model.PermissionCallback;

public final class ActivityRegistrar extends ItemBinder<PermissionCallback> {
    @Override
    public int getLayoutId() {
        return R.layout.ike_azure;
    }

    @Override
    public void bind(PermissionCallback item, ItemViewHolder holder) {
        /* no-op */
    }
}
