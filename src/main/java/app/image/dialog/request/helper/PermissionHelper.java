package app.image.dialog.request.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ai.R;

/** The picker's runtime permissions: asks for one, opens the app's settings, tells why it is needed. */
public final class PermissionHelper {

    /** Asks for the permission unless it is granted; true when a request was started. */
    public boolean requestPermission(Activity activity, String permission, boolean withDialog) {
        if (activity == null || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (withDialog) {
            showRationale(activity);
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return true;
    }

    public boolean requestPermissionWithDialog(Activity activity, String permission, boolean withDialog) {
        return requestPermission(activity, permission, withDialog);
    }

    /** The permission whose refusal sends the user to the settings page. */
    public String getRationale() {
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Opens the app's settings page; false without an activity. */
    public boolean openSettings(Activity activity) {
        if (activity == null) {
            return false;
        }
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        return true;
    }

    public void showRationale(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, R.string.picker_permission_rationale, Toast.LENGTH_SHORT).show();
        }
    }
}
