package app.ui.dialog.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that shows the layout its subclass names in a {@link FullScreenDialog} and keeps
 * the inflated root for the subclass's view lookups.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View contentView;

    public abstract int getLayoutId();

    /** The inflated layout, or null before the view is created and after it is destroyed. */
    public View getContentView() {
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullScreenDialog(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }
}
