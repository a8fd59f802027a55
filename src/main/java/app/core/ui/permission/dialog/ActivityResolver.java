package app.core.ui.permission.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import app.ui.permission.request.dialog.PermissionCallback;
import app.ui.permission.request.dialog.PermissionItem;
import painter.R;

/**
 * The list dialog of the permission screen: one row per item. "Allow" asks for every item not yet
 * granted, one after another; once all required items are granted the dialog closes itself and
 * tells the dismiss listener. "Exit" hands on to the positive listener.
 */
public class ActivityResolver extends PermissionDialog {
    private Activity activity;
    private String source;
    private LinearLayout listView;

    public void setup(Activity activity, List<PermissionItem> items, String source) {
        this.activity = activity;
        this.items = items;
        this.source = source;
        if (listView != null) {
            bindRows();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_permission_list, container, false);
        listView = root.findViewById(R.id.permission_list);
        bindExit(root.findViewById(R.id.permission_exit));
        root.findViewById(R.id.permission_allow).setOnClickListener(v -> requestNext());
        bindRows();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindRows();
    }

    private void bindRows() {
        if (listView == null || items == null) {
            return;
        }
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        for (PermissionItem item : items) {
            View row = inflater.inflate(R.layout.item_permission, listView, false);
            PermissionRows.bind(row, item, isGranted(item));
            listView.addView(row);
        }
    }

    private void requestNext() {
        if (items == null || activity == null) {
            return;
        }
        for (PermissionItem item : items) {
            if (!isGranted(item)) {
                PermissionRequester.request(source, activity, item, new PermissionCallback() {
                    @Override
                    public void onGranted(String[] grantedList) {
                        bindRows();
                        requestNext();
                    }

                    @Override
                    public void onDenied(String[] deniedList) {
                        bindRows();
                        // a denied required item ends the round; the user may tap Allow again
                        if (!item.required) {
                            requestNext();
                        }
                    }
                });
                return;
            }
        }
        close();
    }
}
