package app.core.common.policy;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import policy.common.core.StringDecoder;

import app.cache.strings.AppSdk;

import app.lifecycle.task.Task2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RequestFilter {

    private static final String TAG = StringDecoder.transform("");
    public static final String KEY = StringDecoder.transform("");

    public static boolean isTaskEnabled(@NonNull Task2<?, ?> task) {
        String taskKey = task.getTag() + StringDecoder.transform("");
        return Boolean.parseBoolean(AppSdk.getProperty(KEY,
                taskKey, Boolean.TRUE.toString()));
    }
}
