/*
 * Shows a permission explanation dialog for a list of permissions and sends the user's choice back
 * to the two callbacks the caller passed in. onCreate reveals the storage and camera sections when
 * their permissions are in the list, then wires the agree and disagree buttons. Disagree runs
 * onDenied and dismisses. Agree hands the list and a result callback to the ApiService instance,
 * whose denied or granted result is forwarded the same way, each path ending in dismiss.
 */
package app.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.base.ui.widget.dialog.BaseDialog;
import app.lib.permissions.ActivityTabbedBinding;
import app.lib.permissions.ApiService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionRequestDialog extends BaseDialog {
    /**
     * All four fields are set once in the constructor, and the static click handlers read them
     * through the getters.
     */
    public final Activity activity;
    public final List<String> permissions;
    public final Function2<List<String>, Boolean, Unit> onGranted;
    public final Function0<Unit> onDenied;

    public final Activity getActivity() {
        return this.activity;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final Function2<List<String>, Boolean, Unit> getOnGranted() {
        return this.onGranted;
    }

    public final Function0<Unit> getOnDenied() {
        return this.onDenied;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(app.camera.ui.LayoutRes.nc_camera_dialog_permission_request);
        // findViewById returns null when an id is missing from the layout, which is why every view
        // below is null-checked before use.
        LinearLayout saveRequestArea = findViewById(app.camera.ui.IdRes2.save_permission);
        LinearLayout cameraRequestArea = findViewById(app.camera.ui.IdRes2.camera_permission);
        TextView agree_shot = findViewById(app.camera.ui.IdRes2.agree);
        TextView disagree_shot = findViewById(app.camera.ui.IdRes2.disagree);

        // Sections are only ever made visible here, never hidden, so their starting visibility
        // comes from the layout.
        if (this.permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) { //保存相册
            if (saveRequestArea != null) saveRequestArea.setVisibility(View.VISIBLE);
        }
        if (this.permissions.contains(Manifest.permission.CAMERA)) { //相机
            if (cameraRequestArea != null) cameraRequestArea.setVisibility(View.VISIBLE);
        }

        if (agree_shot != null) {
            agree_shot.setOnClickListener(view -> onAgreeClick(this, view));
        }
        if (disagree_shot != null) {
            disagree_shot.setOnClickListener(view -> onDisagreeClick(this, view));
        }
    }

    public static final void onDisagreeClick(PermissionRequestDialog dialog, View v) {
        dialog.getOnDenied().invoke();
        dialog.dismiss();
    }

    public static final void onAgreeClick(PermissionRequestDialog dialog, View v) {
        ApiService apiService = ApiService.getInstance(dialog.getActivity());
        apiService.setPermissions(dialog.getPermissions());
        apiService.setCallback(new ActivityTabbedBinding() {
            @Override
            public void onDenied(List<String> list, boolean isPermanent) {
                dialog.getOnDenied().invoke();
                dialog.dismiss();
            }

            @Override
            public void onGranted(List<String> list, boolean isGranted) {
                dialog.getOnGranted().invoke(list, isGranted);
                dialog.dismiss();
            }
        });
    }

    public PermissionRequestDialog(
            Activity activity, List<String> permissions,
            Function2<? super List<String>, ? super Boolean, Unit> onGet,
            Function0<Unit> onDenied) {
        super(activity);
        this.activity = activity;
        this.permissions = permissions;
        // The cast through the raw Function2 drops the wildcards so the field can hold the exact
        // type; generics are erased, so no check happens at run time.
        this.onGranted = (Function2<List<String>, Boolean, Unit>) (Function2) onGet;
        this.onDenied = onDenied;
    }
}
