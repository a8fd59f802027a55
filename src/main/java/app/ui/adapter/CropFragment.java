/*
 * Binds AdEntry rows by VIP state alone and reads nothing from the entry itself. VIP users get the
 * permission_tip text and a visible coins icon. Others get the tab_back_wallpaper text and no
 * icon.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.ui.model.ItemBinder;
import app.ui.model.ItemViewHolder;
import app.ui.model.AdEntry;
import app.account.login.VipStatusManager;

public final class CropFragment extends ItemBinder<AdEntry> {
    @Override
    public int getLayoutId() {
        return R.layout.ike_young;
    }

    @Override
    public void bind(final AdEntry item, ItemViewHolder holder) {
        // The status is read on each bind, so rows redrawn after a change show the new state.
        boolean vip = VipStatusManager.INSTANCE.isVip();
        View view = holder.itemView;
        TextView settingView = view.findViewById(R.id.tv_apps_on);
        settingView.setText(vip ? view.getContext()
                .getString(R.string.permission_tip) : view
                .getContext()
                .getString(R.string.tab_back_wallpaper));

        ImageView ivCoins = view.findViewById(R.id.iv_coins);
        // GONE takes the icon out of the layout, not just out of sight.
        ivCoins.setVisibility(vip ? View.VISIBLE : View.GONE);
    }
}
