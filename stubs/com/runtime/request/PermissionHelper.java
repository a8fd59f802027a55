// Stands in for the helper of the outside runtime-permission library (com.runtime.request), which cannot be had.
package com.runtime.request;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import support.permissions.check.PermissionState;

/** Reads whether runtime permissions are held, through the platform's own check. */
public final class PermissionHelper {
    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    public PermissionState checkState(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.GRANTED : PermissionState.DENIED;
    }
}
