package app.permission.request;

import java.util.List;

/**
 * Outcome of an ApiService request: the granted permissions and whether all were granted, or the
 * refused ones and whether the system will not ask again.
 */
public interface ActivityTabbedBinding {
    void onPermissionGranted(List<String> permissions, boolean allGranted);

    void onPermissionDenied(List<String> permissions, boolean doNotAskAgain);
}
