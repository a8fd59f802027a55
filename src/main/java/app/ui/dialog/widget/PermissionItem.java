/*
 * Base dialog fragment: subclasses supply only a layout id, which is inflated into rootView. The
 * MyDialog style is applied in onCreate, before the dialog is built, and onStart makes the dialog
 * close on back or an outside tap.
 */
package app.ui.dialog.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.main.res.R;

public abstract class PermissionItem extends DialogFragment {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // Keeps the inflated view so subclasses can look up children through getRootView after
        // onCreateView; it is null before then.
        return rootView = inflate;
    }

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        setCancelable(true);
    }


    public final View getRootView() {
        return rootView;
    }
}
