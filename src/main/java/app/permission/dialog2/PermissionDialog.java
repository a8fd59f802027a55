/*
 * Dialog fragment that asks the user to grant a permission. Once its view is created, bindViews
 * finds the title, subtitle, done and exit views. It fills both texts by formatting string
 * resources with the name of the first PermissionInfo in groups, so setGroups has to be called
 * before the view is created. Clicks on the two buttons come to onClick, which may start a
 * permission request and then forwards the click to the optional outer listener. Dismissal is
 * passed on to the optional DismissListener.
 */
package app.permission.dialog2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.ui.dialog.widget.BaseDialogFragment;
import app.ad.dialog.ClickThrottle;
import com.runtime.request.PermissionHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    public TextView titleView;
    public TextView subtitleView;
    public TextView doneButton;
    public TextView exitButton;
    public List<? extends PermissionInfo> groups;
    public View.OnClickListener clickListener;
    public DismissListener dismissListener;

    @Override
    public int getLayoutId() {
        return Checks.permission_item_dialog;
    }

    @Override
    public void onClick(View view) {
        // Processing goes on only when isFastClick returns true. Otherwise neither the permission
        // request nor the outer listener runs.
        if (!ClickThrottle.isFastClick()) {
            return;
        }

        // The done button starts the permission request with request code 1100 before the outer
        // listener sees the click. The exit button only reaches the listener.
        if (view.getId() == PurchaseFlowKt.tv_done_btn) {
            PermissionHelper.with(getContext()).request(getContext(), 1100);
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base fragment handles dismissal first, and only then is the outer listener told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    public final void bindViews() {
        // The content view is fetched again before each lookup. A null root leaves that field
        // null, and each later use checks for null.
        View root = getContentView();
        titleView = root == null ? null : (TextView) root.findViewById(PurchaseFlowKt.tv_title);
        root = getContentView();
        subtitleView = root == null ? null : (TextView) root.findViewById(PurchaseFlowKt.tv_title_sub);
        root = getContentView();
        doneButton = root == null ? null : (TextView) root.findViewById(PurchaseFlowKt.tv_done_btn);
        root = getContentView();
        exitButton = root == null ? null : (TextView) root.findViewById(PurchaseFlowKt.tv_exit_btn);

        // When groups is set it must hold at least one entry, because only get(0) supplies the
        // permission name.
        if (groups != null) {
            PermissionInfo permissionInfo = groups.get(0);
            if (titleView != null) {
                final StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
                String text = getString(ActivityRegistrar.permission_title);
                // The permission name fills the resource's single format placeholder; for example,
                // a template "Allow %s" with the name "Camera" gives "Allow Camera".
                String format = String.format(text, Arrays.copyOf(new Object[]{getString(permissionInfo.nameResId)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                titleView.setText(format);
            }

            if (subtitleView != null) {
                final StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
                String text = getString(ActivityRegistrar.permission_title_sub);
                String format = String.format(text, Arrays.copyOf(new Object[]{getString(permissionInfo.nameResId)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                subtitleView.setText(format);
            }
        }
        // Both buttons send their clicks to this fragment, so onClick tells them apart by view id.
        if (doneButton != null) {
            doneButton.setOnClickListener(this);
        }

        if (exitButton != null) {
            exitButton.setOnClickListener(this);
        }
    }

    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * groups is read only once, in bindViews, so a list set after the view is created does not
     * change the texts shown.
     */
    public final void setGroups(List<? extends PermissionInfo> list) {
        groups = list;
    }

    /**
     * Callback that receives the dialog interface after the fragment has handled its own
     * dismissal.
     */
    public interface DismissListener {
        public void onDismiss(DialogInterface dialog);
    }
}
