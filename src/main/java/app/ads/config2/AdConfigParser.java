/*
 * Reads five string fields from a JSON config object, copies them into ActivityLauncher options
 * built from the stored context, and then starts the launch.
 */
package app.ads.config2;

import android.content.Context;

import org.json.JSONObject;

import app.camera.ui.StringHelper;

import app.config.launch.ActivityLauncher;
import app.config.launch.LaunchCallback;

public class AdConfigParser {

    public Context context;

    public AdConfigParser(Context context) {
        this.context = context;
    }

    public void parse(JSONObject configObject) {
        // A null config returns without building options or launching anything.
        if (configObject == null) {
            return;
        }

        try {
            // optString returns an empty string when a key is missing, so each setter below gets a
            // non-null value.
            String adsName = configObject.optString(StringHelper.transform(""));
            String placement = configObject.optString(StringHelper.transform(""));
            String adsId = configObject.optString(StringHelper.transform(""));
            String type = configObject.optString(StringHelper.transform(""));
            String title = configObject.optString(StringHelper.transform(""));

            ActivityLauncher.Options params = ActivityLauncher.create(context);
            params.setAdUnitId(adsName);
            params.setPlacement(placement);
            params.setName(adsId);
            params.setType(type);
            params.setTitle(title);
            // The callback ignores its result, and any exception thrown while reading fields or
            // launching is caught and dropped.
            params.setListener(new LaunchCallback() {
                @Override
                public void onResult(Context context, String value) {
                }
            });

            // launch
            ActivityLauncher.launch(params);
        } catch (Exception ignored) {

        }
    }
}
