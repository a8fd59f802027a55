package app.core.ui.permission.dialog;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.ui.permission.request.dialog.PermissionItem;

/**
 * What the two permission dialogs share: their items, the "Exit" button that hands on to the
 * positive listener, and closing with a word to the dismiss listener.
 */
public abstract class PermissionDialog extends Fragment {
    protected List<PermissionItem> items;
    private View.OnClickListener positiveListener;
    private DismissListener dismissListener;

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    protected void bindExit(View exit) {
        exit.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
    }

    /** An item without permissions, or a dialog without a context, counts as granted. */
    protected boolean isGranted(PermissionItem item) {
        if (item.permissions == null || getContext() == null) {
            return true;
        }
        for (String permission : item.permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
