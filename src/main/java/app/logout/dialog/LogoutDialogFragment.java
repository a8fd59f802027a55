/*
 * Shows a bottom-anchored confirmation dialog with two actions that the user can only close
 * through its buttons. Each button first dismisses the dialog and then forwards the click to an
 * optional listener set through the setters; if no listener is set, the click only dismisses. The
 * listeners live only in plain fields, so a fragment the system recreates starts with both set to
 * null. Views are looked up through findView's id cache, which onDestroyView clears so that a
 * rebuilt view hierarchy never gets stale references.
 */
package app.logout.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.ui.IdRes2;

public final class LogoutDialogFragment extends DialogFragment {
    public static final Factory Companion = new Factory();
    public View.OnClickListener thinkAgainListener;
    public View.OnClickListener logoutListener;
    /**
     * Maps a view id to its found view. It holds only views from the current root view.
     */
    public Map<Integer, View> viewCache;

    public LogoutDialogFragment() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Dismissal allows state loss, so a click still closes the dialog after the host has saved its
     * state. The listener then receives the clicked view.
     */
    public static final void handleThinkAgain(LogoutDialogFragment fragment, View it) {
        fragment.dismissAllowingStateLoss();
        View.OnClickListener onClickListener = fragment.thinkAgainListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(it);
    }

    public static final void handleLogout(LogoutDialogFragment fragment, View it) {
        fragment.dismissAllowingStateLoss();
        View.OnClickListener onClickListener = fragment.logoutListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(it);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window;
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature has to be requested before the dialog's content is set, which is
            // why this runs here before the view is returned.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 == null) {
            window = null;
        } else {
            window = dialog2.getWindow();
        }
        if (window == null) {
            // Without a dialog window no view is inflated, and because the returned view is null,
            // onViewCreated is not called.
            return null;
        }
        // Full-width, wrap-content dialog anchored to the bottom of the screen
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        // A color value of 0 gives a fully transparent background, so only the inflated layout's
        // own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(attributes);
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            setCancelable(false); // the fragment flag: DialogFragment.onActivityCreated resets the dialog to it
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            // This works with setCancelable(false), so neither back nor an outside tap closes the
            // dialog; only the two buttons do.
            dialog4.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the id is missing from the layout, findView returns null and that button simply gets
        // no listener.
        TextView textView = (TextView) findView(IdRes2.tvThinkAgain);
        if (textView != null) {
            textView.setOnClickListener(v -> {
                LogoutDialogFragment.handleThinkAgain(this, v);
            });
        }
        TextView logoutView = (TextView) findView(IdRes2.tvLogout);
        if (logoutView != null) {
            logoutView.setOnClickListener(v -> {
                LogoutDialogFragment.handleLogout(this, v);
            });
        }
    }

    public final void setLogoutListener(View.OnClickListener listener) {
        logoutListener = listener;
    }

    public final void setThinkAgainListener(View.OnClickListener listener) {
        thinkAgainListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops findView from handing out views of the destroyed hierarchy once
        // the view is created again.
        clearViewCache();
    }

    // Finds a view by id in the fragment's root view, caching it until the view is destroyed
    public View findView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(Integer.valueOf(viewId));
        // A miss falls back to findViewById on the root. Null results are not cached, so a later
        // call tries again.
        if (cached == null) {
            View root = getView();
            View found = root == null ? null : root.findViewById(viewId);
            if (found == null) {
                return null;
            }
            cache.put(Integer.valueOf(viewId), found);
            cached = found;
        }
        return cached;
    }

    public final int getLayoutId() {
        return 2131559065;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * No arguments bundle is set, so callers must attach the listeners to the returned
         * instance before showing it.
         */
        public final LogoutDialogFragment newInstance() {
            return new LogoutDialogFragment();
        }
    }
}
