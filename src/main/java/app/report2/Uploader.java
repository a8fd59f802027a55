/*
 * Sends a sampled usage report for a plugin. It stops on a null descriptor or an empty app id,
 * then rolls against the threshold. If the roll passes, it sets the SDK data and sends the version
 * code and app id to the URL, ignoring the callback.
 */
package app.report2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import core.RequestFilter.Capture.StringHelper;

import app.stat.api.BaseListener;
import app.stat.api.SdkCore;

import analytics.events.PluginDescriptor;

public class Uploader {

    public static int threshold;
    public static Random random = new Random(System.currentTimeMillis());

    public static void report(Context context, PluginDescriptor descriptor, String url) {
        if (descriptor == null) {
            return;
        }
        String name = descriptor.getAppId();
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Sampling: only report when the roll does not exceed the threshold
        int random1 = random.nextInt(100);
        // The roll is 0 to 99, so a threshold of 9 passes about 10%. The default of 0 passes 1%,
        // and 99 or more always passes.
        if (random1 > threshold) {
            return;
        }

        SdkCore.setData(
                StringHelper.transform(""), name
        );
        SdkCore.send(context, url, String.valueOf(descriptor.getVersionCode()), name, new BaseListener() {
            @Override
            public void handler(String uploadResult) {
            }
        });
    }
}
