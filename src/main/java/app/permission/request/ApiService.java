/*
 * Builds one PermissionRequester per chain and forwards its permission list to it; callback wraps
 * the caller's ActivityTabbedBinding in a PermissionCallback and starts the request, so each
 * answer reaches onPermissionGranted or onPermissionDenied unchanged.
 */
package app.permission.request;

import android.app.Activity;

import java.util.List;

/**
 * Permission request in the form from(activity).request(...).callback(...); the request starts
 * when the callback is given.
 */
public final class ApiService {
    private final PermissionRequester requester;

    private ApiService(Activity activity) {
        this.requester = PermissionRequester.with(activity);
    }

    public static ApiService from(Activity activity) {
        return new ApiService(activity);
    }

    /**
     * Adds to the same requester each time, so request(A).request(B) asks for both A and B.
     */
    public ApiService request(String... permissions) {
        requester.permission(permissions);
        return this;
    }

    public void callback(final ActivityTabbedBinding callback) {
        // On a host that is not a FragmentActivity, the answer is onPermissionDenied with every
        // asked permission and doNotAskAgain false.
        requester.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                callback.onPermissionGranted(permissions, allGranted);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                callback.onPermissionDenied(permissions, doNotAskAgain);
            }
        });
    }
}
