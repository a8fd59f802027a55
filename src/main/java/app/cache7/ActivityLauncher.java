/*
 * Broadcast receiver that routes intents by action string: two actions forward a HashMap "evs"
 * extra to the binding as messages 2 and 3, another queues a SyncTrigger extra on NetworkHub, and
 * the rest post messages 4 or 5 or dispatch USER_TAGS_UPDATED, either at once or after 3000 ms.
 * Intents are dropped before routing when "evs" cannot be read or the SDK is not initialized.
 */
package app.cache7;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.cache.strings.AppSdk;
import app.config6.TriggerType;
import app.tracking.sync.TagSync;
import app.tracking.work.TagWork;
import common.util.text.TextUtils2;

import bolts.Task;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLauncher extends BroadcastReceiver {
    /**
     * Takes the numbered messages built in onReceive; it is set by the constructor and never
     * replaced.
     */
    public final ActivityTabbedBinding binding;

    /**
     * Starts false and becomes true once the delayed tag update has been scheduled.
     */
    public final AtomicBoolean delayPosted;

    public ActivityLauncher(ActivityTabbedBinding delayPosted) {
        this.binding = delayPosted;
        this.delayPosted = new AtomicBoolean(false);
    }

    @Override
    @SuppressLint("LongLogTag")
    public final void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        boolean haveExtras = false;
        try {
            // The value is discarded; reaching the next line only proves that reading the extra
            // did not throw.
            Serializable serializable = intent.getSerializableExtra("evs");
            haveExtras = true;
        } catch (Exception exception) {
            // extras that cannot be deserialized make the intent unusable
        }
        if (!haveExtras)
            return;
        String action = intent.getAction();
        // No action is routed before this check passes, even one that needs no extras.
        if (!AppSdk.isInitialized())
            return;
        if (TextUtils2.matches("buxhyxUgmDcduMm", action)) {
            Serializable serializable = intent.getSerializableExtra("evs");
            // A missing extra or a value of any other type sends no message.
            if (serializable != null && serializable instanceof HashMap) {
                HashMap map = (HashMap) serializable;
                this.binding.sendMessage(this.binding.obtainMessage(2, map));
            }
        } else if (TextUtils2.matches("HRFEOCxrrEmv.CAs", action)) {
            Serializable serializable = intent.getSerializableExtra("evs");
            if (serializable != null && serializable instanceof HashMap) {
                HashMap map = (HashMap) serializable;
                this.binding.sendMessage(this.binding.obtainMessage(3, map));
            }
        } else if (TextUtils.equals("dCflzpOv", action) || TextUtils.equals(TriggerType.NetworkHub.actionName(), action)) {
            Serializable serializable = intent.getSerializableExtra("ef");
            if (serializable != null && serializable instanceof SyncTrigger) {
                SyncTrigger shopEvent = (SyncTrigger) serializable;
                // This branch calls enqueue, while the tag-update branches call dispatch.
                TriggerType.NetworkHub.INSTANCE.enqueue(shopEvent);
            }
        } else if (TextUtils.equals("XYrYdsFoexiWPaYisTmBThOOvWqWKV", action)) {
            // Clearing pending message 4 before sending keeps repeated broadcasts from stacking
            // copies.
            this.binding.removeMessages(4);
            this.binding.sendEmptyMessage(4);
        } else if (TextUtils.equals("CQdau.YCaVGDpMFaaXCGULzughthSr", action)) {
            String intent2 = intent.getStringExtra("ens");
            if (intent2 != null) {
                // An earlier pending message 5 is dropped, so only the newest string is kept.
                this.binding.removeMessages(5);
                this.binding.sendMessage(this.binding.obtainMessage(5, intent2));
            }
        } else if (TextUtils.equals(TagWork.ACTION, action)) {
            // A TagWork broadcast triggers the update with no delay.
            TriggerType.NetworkHub.INSTANCE.dispatch(SyncTrigger.USER_TAGS_UPDATED);
        } else if (TextUtils.equals(TagSync.ACTION, action) && !this.delayPosted.get()) {
            // the delayed update is scheduled only once per receiver
            Task.delay(3000L)
                    .continueWith(t -> {
                        // Runs on the Bolts background executor once the 3000 ms delay task
                        // completes; that task's result is ignored.
                        TriggerType.NetworkHub.INSTANCE.dispatch(SyncTrigger.USER_TAGS_UPDATED);
                        return null;
                    }, Task.BACKGROUND_EXECUTOR);
            // Nothing clears this flag, so each receiver instance schedules the delayed dispatch
            // at most once.
            this.delayPosted.set(true);
        }
    }
}
