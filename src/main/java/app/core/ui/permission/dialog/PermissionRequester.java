package app.core.ui.permission.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.permission.request.dialog.PermissionCallback;
import app.ui.permission.request.dialog.PermissionItem;

/**
 * Asks the system for the permissions of one item through a headless fragment of the host
 * activity, and reports which were granted and which denied.
 */
public final class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 4201;

    private PermissionRequester() {
    }

    /**
     * Already granted permissions are reported at once. A context that is no FragmentActivity
     * cannot show the system prompt, so the missing permissions are reported as denied.
     */
    public static void request(String source, Context context, PermissionItem item, PermissionCallback callback) {
        String[] permissions = item.permissions == null ? new String[0] : item.permissions;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(permissions);
            }
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onDenied(missing.toArray(new String[0]));
            }
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Fires the system prompt once it is attached and removes itself when the answer comes. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without its request: nothing to ask any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                }
            }
            // an empty answer means the prompt was cancelled
            if (names.length == 0) {
                for (String p : permissions) {
                    denied.add(p);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onGranted(granted.toArray(new String[0]));
                } else {
                    callback.onDenied(denied.toArray(new String[0]));
                }
            }
        }
    }
}
