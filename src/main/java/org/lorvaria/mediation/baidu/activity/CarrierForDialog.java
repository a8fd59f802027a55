/*
 * Hosts a dialog: a caller registers a Callback2 in the static callbacks array under a request
 * code, then launches this activity with that code in its extras. onCreate looks up the callback,
 * stores a placeholder object under the same code for the activity's lifetime and hands itself to
 * the callback; with no callback it finishes at once. onDestroy removes both entries for its code.
 * In test mode, each stage also starts a component built with ExtrasBuilder that carries the task,
 * placement and session ids.
 */
package org.lorvaria.mediation.baidu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.RequestFilter.Action.StringDecoder;

import app.bundle.args.ExtrasBuilder;
import app.cache.strings.Engine;

/**
 * 承载 dialog 的 activity。
 */
public class CarrierForDialog extends Activity {

    /**
     * Keys come from StringDecoder.transform at class load; onCreate reads the ids and request
     * code from the launch extras under them.
     */
    public static final String KEY_TASK_ID = StringDecoder.transform("");
    public static final String KEY_PLACEMENT_ID = StringDecoder.transform("");
    public static final String KEY_SESSION_ID = StringDecoder.transform("");
    public static final String KEY_REQUEST_CODE = StringDecoder.transform("");

    @SuppressLint("LongLogTag")
    public static boolean isTestMode() {
        // The third argument is the text "true"; parseBoolean yields true only for that text in
        // any case, so any other returned value, null included, turns test mode off.
        boolean result = Boolean.parseBoolean(Engine.getValue(StringDecoder.transform(""), StringDecoder.transform(""), Boolean.TRUE.toString()));
        return result;
    }

    /**
     * Implemented by the launcher, which receives the live activity instance from onCreate.
     */
    public static interface Callback2 {
        void onActivityCreated(@NonNull final CarrierForDialog activity);
    }

    // 回调。
    @NonNull
    public static final SparseArray<Callback2> callbacks = new SparseArray<>();

    // activity 存活期间的占位对象。
    @NonNull public static final SparseArray<Object> placeholders = new SparseArray<>();

    // 用于在生命周期中，索引到 callback。
    public int requestCode;

    /**
     * 当 activity 创建时。
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent launchIntent = getIntent();
        final Bundle bundleExtra = launchIntent.getExtras();
        if (bundleExtra != null) {
            final String taskId = bundleExtra.getString(KEY_TASK_ID);
            final String placementId = bundleExtra.getString(KEY_PLACEMENT_ID);
            final String sessionId = bundleExtra.getString(KEY_SESSION_ID);
            // getInt gives 0 when the key is absent, so such a launch looks up the callback stored
            // under 0.
            requestCode = bundleExtra.getInt(KEY_REQUEST_CODE);

            // In test mode with extras, two components start per creation: this one and the one in
            // whichever branch follows.
            if (isTestMode()) {
                final ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.setPackageName(StringDecoder.transform(""));
                extrasBuilder.setClassName(StringDecoder.transform(""));
                extrasBuilder.setTaskId(taskId);
                extrasBuilder.setPlacementId(placementId);
                extrasBuilder.setSessionId(sessionId);
                extrasBuilder.build().start();
            }

            final Callback2 callback = callbacks.get(requestCode);
            if (callback == null) {
                if (isTestMode()) {
                    final ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                    extrasBuilder.setPackageName(StringDecoder.transform(""));
                    extrasBuilder.setClassName(StringDecoder.transform(""));
                    extrasBuilder.setTaskId(taskId);
                    extrasBuilder.setPlacementId(placementId);
                    extrasBuilder.setSessionId(sessionId);
                    extrasBuilder.build().start();
                }
                finish();
            } else {
                // A fresh anonymous object acts only as a marker that an activity for this code is
                // alive.
                final Object placeholder = new Object() {};
                placeholders.put(requestCode, placeholder);
                // The placeholder is stored first, so the callback already sees it present.
                callback.onActivityCreated(this);

                if (isTestMode()) {
                    final ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                    extrasBuilder.setPackageName(StringDecoder.transform(""));
                    extrasBuilder.setClassName(StringDecoder.transform(""));
                    extrasBuilder.setTaskId(taskId);
                    extrasBuilder.setPlacementId(placementId);
                    extrasBuilder.setSessionId(sessionId);
                    extrasBuilder.build().start();
                }
            }
        } else {
            // Without extras the request code stays 0 and no callback is looked up.
            if (isTestMode()) {
                final ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.setPackageName(StringDecoder.transform(""));
                extrasBuilder.setClassName(StringDecoder.transform(""));
                extrasBuilder.build().start();
            }
        }
    }

    /**
     * 当 activity 销毁时。
     */
    @Override
    public void onDestroy() {
        //从占位中，删除本 activity 的占位。
        if (placeholders.indexOfKey(requestCode) >= 0) {
            placeholders.remove(requestCode);
        }
        //从回调中，删除本 activity 的回调。
        if (callbacks.indexOfKey(requestCode) >= 0) {
            callbacks.remove(requestCode);
        }
        super.onDestroy();
    }

}
