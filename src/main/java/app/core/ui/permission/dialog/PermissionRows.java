package app.core.ui.permission.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.permission.request.dialog.PermissionItem;
import painter.R;

/** Fills one permission row (item_permission) from its item. */
final class PermissionRows {

    private PermissionRows() {
    }

    static void bind(View row, PermissionItem item, boolean granted) {
        ImageView icon = row.findViewById(R.id.permission_icon);
        TextView title = row.findViewById(R.id.permission_title);
        TextView subtitle = row.findViewById(R.id.permission_subtitle);
        icon.setImageResource(granted ? item.selectedIconRes : item.iconRes);
        title.setText(item.titleRes);
        title.setTextColor(granted ? item.titleTextColor : item.titleColor);
        subtitle.setText(item.subtitleRes);
        subtitle.setTextColor(granted ? item.subtitleTextColor : item.subtitleColor);
        row.setBackgroundColor(granted ? item.accentColor : item.commonColor);
    }
}
