package app.share.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import com.ai.app.CameraApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bolts.Task;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Alipay payment: payInBackground runs the pay task off the UI thread and reports its status back on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class ActivityTabbedBindingTest {

    @Test
    public void unpaidOrderEndsInTheErrorCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        ActivityTabbedBinding.INSTANCE.payInBackground(activity, "app_id=1&sign_type=RSA2&biz_content=%7B%7D",
                () -> { events.add("success"); return Unit.INSTANCE; },
                status -> { events.add("error " + status); return Unit.INSTANCE; },
                () -> { events.add("cancel"); return Unit.INSTANCE; });
        testsupport.MainLooper.idleUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("error 4000"), events);
    }

    @Test
    public void statusPicksTheCallback() {
        List<String> events = new ArrayList<>();
        Task<java.util.Map<String, String>> paid = Task.forResult(Collections.singletonMap("resultStatus", "9000"));
        Task<java.util.Map<String, String>> cancelled = Task.forResult(Collections.singletonMap("resultStatus", "6001"));
        Task<java.util.Map<String, String>> empty = Task.forResult(Collections.<String, String>emptyMap());
        for (Task<java.util.Map<String, String>> t : java.util.Arrays.asList(paid, cancelled, empty)) {
            ActivityTabbedBinding.handleResult(
                    s -> { events.add("error " + s); return Unit.INSTANCE; },
                    () -> { events.add("success"); return Unit.INSTANCE; },
                    () -> { events.add("cancel"); return Unit.INSTANCE; }, t);
        }
        // an empty answer reports the empty result once
        assertEquals(java.util.Arrays.asList("success", "cancel", "error 返回数据为空"), events);
        // a status no callback takes returns null
        assertNull(ActivityTabbedBinding.handleResult(null, null, null,
                Task.forResult(Collections.singletonMap("resultStatus", "9000"))));
    }
}
