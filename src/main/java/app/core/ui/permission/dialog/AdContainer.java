package app.core.ui.permission.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.ui.permission.request.dialog.PermissionItem;
import painter.R;

/**
 * The explaining dialog shown when the system prompt may no longer appear: it shows the first item
 * and sends the user to the app's system settings (request 1100). Coming back with everything
 * granted closes it and tells the dismiss listener; "Exit" hands on to the positive listener.
 */
public class AdContainer extends PermissionDialog {
    private View rowView;

    public void setItem(List<PermissionItem> items) {
        this.items = items;
        bindRow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_permission_item, container, false);
        rowView = root.findViewById(R.id.permission_row);
        bindExit(root.findViewById(R.id.permission_exit));
        root.findViewById(R.id.permission_settings).setOnClickListener(v -> openSettings());
        bindRow();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindRow();
        if (allGranted()) {
            close();
        }
    }

    private void bindRow() {
        if (rowView != null && items != null && !items.isEmpty()) {
            PermissionRows.bind(rowView, items.get(0), allGranted());
        }
    }

    private boolean allGranted() {
        if (items == null || getContext() == null) {
            return false;
        }
        for (PermissionItem item : items) {
            if (item != null && !isGranted(item)) {
                return false;
            }
        }
        return true;
    }

    private void openSettings() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        getActivity().startActivityForResult(intent, 1100);
    }
}
