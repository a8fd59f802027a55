package app.permission.request;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks the system for permissions on behalf of its activity and removes
 * itself once the answer is handed to the callback.
 */
public final class PermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 0x4E43;

    private String[] permissions = new String[0];
    private PermissionCallback callback;
    private boolean requested;

    /**
     * Asks for those of the permissions not yet held. When all are held already, onGranted runs at
     * once with every permission. A null or finishing activity refuses them all.
     */
    public static void request(FragmentActivity activity, List<String> permissions, PermissionCallback callback) {
        List<String> asked = new ArrayList<>(permissions);
        if (activity == null || activity.isFinishing()) {
            callback.onDenied(asked, false);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(fragment, "permission_request_" + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has lost its callback; it has nobody to answer.
        if (callback == null) {
            remove();
            return;
        }
        if (!requested) {
            requested = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (int i = 0; i < asked.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                // No rationale to show after a refusal means "don't ask again" was chosen.
                if (!shouldShowRequestPermissionRationale(asked[i])) {
                    doNotAskAgain = true;
                }
            }
        }
        PermissionCallback answer = callback;
        callback = null;
        remove();
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty() || asked.length == 0) {
            answer.onDenied(denied, doNotAskAgain);
        }
    }

    private void remove() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
