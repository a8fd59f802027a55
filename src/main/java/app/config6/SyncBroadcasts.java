package app.config6;

import android.content.Context;
import android.content.Intent;

import app.crash.timed.TimedTask;

/** Tells this app's receivers how a sync run ended. */
public final class SyncBroadcasts {
    public static final String ACTION_SYNC_RESULT = "action_cache_sync_result";

    private SyncBroadcasts() {
    }

    public static void report(Context context, TimedTask.Payload payload, int count, boolean done, int code, long duration) {
        Intent intent = new Intent(ACTION_SYNC_RESULT).setPackage(context.getPackageName());
        intent.putExtra("trigger", payload.task == null ? null : payload.task.name());
        intent.putExtra("count", count);
        intent.putExtra("done", done);
        intent.putExtra("code", code);
        intent.putExtra("duration", duration);
        context.sendBroadcast(intent);
    }
}
