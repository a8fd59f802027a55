package app.lib.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequester;

/**
 * Permission request in the form getInstance(activity), setPermissions(...), setCallback(...); the
 * request starts when the callback is set.
 */
public final class ApiService {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private ApiService(Activity activity) {
        this.activity = activity;
    }

    public static ApiService getInstance(Activity activity) {
        return new ApiService(activity);
    }

    public void setPermissions(List<String> names) {
        permissions.clear();
        if (names != null) {
            permissions.addAll(names);
        }
    }

    public void setCallback(final ActivityTabbedBinding callback) {
        PermissionRequester.with(activity)
                .permission(permissions.toArray(new String[0]))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean allGranted) {
                        callback.onGranted(granted, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean doNotAskAgain) {
                        callback.onDenied(denied, doNotAskAgain);
                    }
                });
    }
}
