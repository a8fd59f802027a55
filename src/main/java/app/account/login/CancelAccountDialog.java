/*
 * Bottom-anchored dialog with two buttons, "think again" and "logout"; each button closes the
 * dialog and then calls its own optional click listener. onCreateView sets up the window: no
 * title, full width, transparent background, bottom-sheet animation, not cancelable. It then
 * inflates the layout. onViewCreated wires the buttons through findView, which caches lookups by
 * id until onDestroyView clears the cache. Listeners are read at click time, so callers can set
 * them any time after newInstance and before a click.
 */
package app.account.login;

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

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *取消帐号弹窗 底部弹起
 */
public final class CancelAccountDialog extends DialogFragment {
    /**
     * Holds findViewById results keyed by view id. It is emptied in onDestroyView so views from a
     * destroyed hierarchy are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View.OnClickListener logoutListener;
    /**
     * Only logoutListener has a setter, so this one is assigned directly. Either listener may stay
     * null, and then a click just closes the dialog.
     */
    public View.OnClickListener thinkAgainListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here, before the dialog's
            // content view is set.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 == null ? null : dialog2.getWindow();
        if (window == null) {
            // With no window the fragment gets no view, so onViewCreated is not called and no
            // buttons are wired.
            return null;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM. Together
        // with the zeroed decor padding, the sheet spans the full width at the bottom edge and is
        // only as tall as its content.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(attributes);
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Back press and outside taps are both disabled, so the two buttons are the only way
            // to close the dialog.
            dialog3.setCancelable(false);
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            dialog4.setCanceledOnTouchOutside(false);
        }
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) findView(R.id.tvThinkAgain);
        if (textView != null) {
            textView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(CancelAccountDialog.this, "this$0");
                    // The dialog is dismissed first, even if state was already saved, and only
                    // then is the clicked view passed to the listener.
                    dismissAllowingStateLoss();
                    View.OnClickListener onClickListener = thinkAgainListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }

        TextView textView2 = (TextView) findView(R.id.tvLogout);
        if (textView2 != null) {
            textView2.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(CancelAccountDialog.this, "this$0");
                    dismissAllowingStateLoss();
                    View.OnClickListener onClickListener = logoutListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }
    }

    public static final Companion Companion = new Companion(null);
    
    public static final class Companion {
        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker p0) {
            this();
        }

        /**
         * Returns a bare instance with no arguments; listeners must be assigned on the returned
         * object.
         */
        public final CancelAccountDialog newInstance()
        {
            return new CancelAccountDialog();
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The view cache is cleared after the hierarchy is torn down, so a recreated view is
        // looked up fresh.
        clearViews();
    }

    /**
     * On a cache miss this searches the fragment's root view and caches only hits. It returns null
     * before onCreateView or after onDestroyView, or if the id is absent. Misses are not cached,
     * so later calls retry.
     */
    public View findView(int id)
    {
        Map<Integer, View> viewCache = this.viewCache;
        Integer key = id;
        View view = viewCache.get(key);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                View findViewById = view2.findViewById(id);
                if (findViewById != null) {
                    viewCache.put(key, findViewById);
                    return findViewById;
                }
            }
            view = null;
        }
        return view;
    }
    public void clearViews() {
        viewCache.clear();
    }
    public final int getLayoutId()
    {
        return R.layout.dialog_cancelation_account;
    }
    public final void setLogoutListener(View.OnClickListener onClickListener) {
        this.logoutListener = onClickListener;
    }
}
