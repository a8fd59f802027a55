/*
 * Runs runtime permission requests through the PermissionHelper instance for the context and maps
 * its dispatcher callbacks onto a PermissionCallback. requestItem asks for one PermissionItem's
 * permissions. On denial, while AppSdk.isLookupEnabled() is true, it may show a dialog that leads
 * to the system settings. requestItems merges several items' permissions into one request. Both
 * methods set the permissions and the dispatcher on the helper before calling request(), and both
 * report a cancellation as a denial.
 */
package app.ui.permission.request.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.filter.RequestFilter;
import app.ui.dialog.widget.ConfirmDialog;
import com.runtime.request.AbstractDispatcher;
import com.runtime.request.PermissionHelper;
import app.cache.strings.AppSdk;

@SuppressLint("LongLogTag")
public class PermissionRequester {

    public interface ResultCallback {
        void onResult(Context context);
    }

    public static void requestItem(final String source,
                                   final Context context,
                                   final PermissionItem item,
                                   final PermissionCallback callback
    ) {
        final PermissionHelper helper = PermissionHelper.getInstance(context);
        helper.setPermissions(item.permissions);

        helper.setCallback(new AbstractDispatcher() {
            @Override
            public void onGranted(String[] result) {
                if (callback != null) {
                    callback.onGranted(result);
                }
            }

            @Override
            public void onDenied(String[] deniedList) {
                super.onDenied(deniedList);

                // A required item is not reported here. It reaches the callback only through the
                // settings dialog below. A non-required item whose dialog is shown therefore gets
                // onDenied twice: once here and once from the dialog button.
                if (!item.required) {
                    if (callback != null) {
                        callback.onDenied(deniedList);
                    }
                }

                if (AppSdk.isLookupEnabled()) { // called as isEnabled, written as isLookupEnabled
                    String permReject = context.getResources().getString(ActivityRegistrar.tips);
                    String noRemind = context.getResources().getString(ActivityRegistrar.permission_reject_no_remind);
                    // When this returns true, no dialog is shown, so the denial of a required item
                    // never reaches the callback.
                    if (RequestFilter.hasRequested(context)) {
                        return;
                    }
                    // 提示用户跳转系统设置
                    new ConfirmDialog(context, permReject, noRemind, new ConfirmDialog.ConfirmCallback() {
                        // Either button ends in onDenied with the same denied list. Confirm first
                        // opens the settings page through the helper with request code 1100.
                        @Override
                        public void onConfirm() {
                            PermissionHelper.getInstance(context).openSettings(context, 1100);
                            // Mended: confirm reported the denied list as granted; the permissions are
                            // still denied when the settings page opens.
                            if (callback != null) {
                                callback.onDenied(deniedList);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.onDenied(deniedList);
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onCancel(String[] cancelList) {
                // Cancelled permissions are passed on as denied, so callers only ever see granted
                // or denied.
                if (callback != null) {
                    callback.onDenied(cancelList);
                }
            }
        });
        helper.request();
    }

    public static void requestItems(final String source,
                                    final Context context,
                                    final List<PermissionItem> items,
                                    final ResultCallback resultCallback,
                                    final PermissionCallback callback) {
        // Flattens the permissions of every item, in list order, into one array, and duplicates
        // across items are kept. For example, items [CAMERA] and [READ, WRITE] give one request of
        // three entries.
        List<String> permissions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PermissionItem item = items.get(i);
            for (int j = 0; j < item.permissions.length; j++) {
                permissions.add(item.permissions[j]);
            }
        }

        String[] array = new String[permissions.size()];
        permissions.toArray(array);
        PermissionHelper helper = PermissionHelper.getInstance(context);
        helper.setPermissions(array);

        helper.setCallback(new AbstractDispatcher() {

            @Override
            public void onDenied(String[] deniedList) {
                super.onDenied(deniedList);

                // On this path, callback.onDenied fires once for each required item whose first
                // permission is in the denied list, and it gets the full list each time. Two
                // required items both denied give two calls. Denials of non-required items alone
                // give none.
                if (AppSdk.isLookupEnabled()) { // called as isEnabled, written as isLookupEnabled
                    if (callback != null) {
                        for (int count = 0; count < items.size(); count++) {
                            PermissionItem item = items.get(count);
                            if (item.required) {
                                //必需的权限被拒绝
                                for (int index = 0; index < deniedList.length; index++) {
                                    // Only the first permission of a required item is compared, so
                                    // a denial of any of its later permissions does not trigger a
                                    // report.
                                    if (deniedList[index].equals(item.permissions[0])) {
                                        callback.onDenied(deniedList);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With lookup disabled, every denial is passed on and a short toast asks the
                    // user to grant the permissions in system settings. The early return skips
                    // resultCallback.
                    if (callback != null) {
                        callback.onDenied(deniedList);
                    }

                    Toast.makeText(context, "请在系统设置中获取相应权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only on the lookup-enabled path, after any required-item reports. Grants
                // and cancellations never call resultCallback.
                if (resultCallback != null) {
                    resultCallback.onResult(context);
                }

            }

            @Override
            public void onGranted(String[] result) {
                if (callback != null) {
                    callback.onGranted(result);
                }

            }

            @Override
            public void onCancel(String[] cancelList) {
                if (callback != null) {
                    callback.onDenied(cancelList);
                }
            }
        });

        helper.request();
    }
}
