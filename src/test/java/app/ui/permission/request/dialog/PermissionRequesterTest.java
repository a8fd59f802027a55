package app.ui.permission.request.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import painter.PermissionActivity;
import painter.R;

/** The permission request: the answer to the asked permission reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private static PermissionItem item(boolean required) {
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.required = required;
        return item;
    }

    private static final class Answer implements PermissionCallback {
        String[] granted;
        String[] denied;

        @Override
        public void onGranted(String[] grantedList) {
            granted = grantedList;
        }

        @Override
        public void onDenied(String[] deniedList) {
            denied = deniedList;
        }
    }

    @Test
    public void grantedPermissionReachesCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Answer answer = new Answer();

        PermissionRequester.requestItem("test", activity, item(true), answer);

        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, answer.granted);
        assertNull(answer.denied);
    }

    @Test
    public void settingsConfirmAfterDenialReportsDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.getSharedPreferences("req_permission_freeze", 0).edit().clear().commit();
        Answer answer = new Answer();

        PermissionRequester.requestItem("test", activity, item(true), answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.common_confirm_dialog_confirm).performClick();

        assertNull(answer.granted);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, answer.denied);
    }

    @Test
    public void storageRequestOpensPermissionScreenForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean launched = new ActivityTabbedBinding().requestStorage(activity, "test", false);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(true, launched);
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
    }
}
