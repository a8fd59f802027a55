/*
 * Launches a bare activity that carries an ActivityAction in its intent as a serializable extra;
 * once created, the activity passes itself to that action's attach method.
 */
package org.galmera.mediation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.main.action.ActivityAction;

public class DownLoadActivity extends Activity {


    public static void startActivity(Context context, ActivityAction action) {
        Intent intent = new Intent(context, DownLoadActivity.class);
        // NEW_TASK lets a non-activity context start this screen; any exception from starting it
        // is caught and dropped, so callers get no signal.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_DOWNLOAD_LISTENER_KEY", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Object listener = getIntent().getSerializableExtra("KEY_DOWNLOAD_LISTENER_KEY");
            if (listener != null) {
                // The cast throws if the extra holds another Serializable type.
                ActivityAction activityAction = (ActivityAction) listener;

                activityAction.attach(this);
            }
        }
    }
}
