/*
 * Starts the ad SDK with the app id from GdtConfig and reports the outcome through an optional
 * callback, failing early when no app id is configured.
 */
package gdt.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.qq.e.comm.managers.GDTAdSdk;

import app.camera.ui.StringHelper;

import ads.mediation.loader.Loader;

public class GdtInitializer implements Loader {
    static {
        StringHelper.decode("");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void load(@NonNull Context context, @Nullable Loader.Callback2 callback) {
        final String appId = GdtConfig.getInstance().getAppId();
        // A null or empty app id calls onFailure and returns without touching the SDK.
        if (Strings.isNullOrEmpty(appId)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // If init throws, the exception propagates and neither callback fires; otherwise onSuccess
        // follows immediately.
        GDTAdSdk.init(context, appId);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
