package app.core.ui.permission.dialog;

import androidx.fragment.app.Fragment;

/** Told when a permission dialog of the screen has closed itself. */
public interface DismissListener {
    void onDismiss(Fragment dialog);
}
