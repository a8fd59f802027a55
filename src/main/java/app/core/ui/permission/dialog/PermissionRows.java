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
        icon.setImageResource(granted ? item.selectedIconRes : item.unselectedIconRes);
        title.setText(item.titleRes);
        title.setTextColor(granted ? item.selectedTitleColor : item.unselectedColor);
        subtitle.setText(item.descRes);
        subtitle.setTextColor(granted ? item.selectedDescColor : item.unselectedDescColor);
        row.setBackgroundColor(granted ? item.selectedBgColor : item.unselectedBgColor);
    }
}
