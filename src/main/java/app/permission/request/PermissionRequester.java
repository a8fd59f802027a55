/*
 * Gathers permission names into an ordered, duplicate-free list and hands it, with the host
 * activity, to PermissionRequestFragment, which asks only for those not yet held and answers the
 * callback.
 */
package app.permission.request;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a runtime permission request: with(activity).permission(...).request(callback).
 */
public final class PermissionRequester {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * Null names are skipped and repeats are kept once, in first-seen order; for example,
     * permission(A, null, A) followed by permission(B) leaves [A, B].
     */
    public PermissionRequester permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Starts the request. Only a FragmentActivity can host it; any other activity gets a refusal.
     */
    public void request(PermissionCallback callback) {
        // Any other activity becomes null, which PermissionRequestFragment treats like a finishing
        // activity.
        FragmentActivity host = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        PermissionRequestFragment.request(host, permissions, callback);
    }
}
