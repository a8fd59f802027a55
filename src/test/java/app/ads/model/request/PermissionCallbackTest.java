package app.ads.model.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PermissionCallbackTest {
    static final class Ad extends AdRequestBuilder<AdListener, AdRequestParams> {
        Ad(AdRequestParams params) { super(params); }
        public String getName() { return "mediation"; }
        public Integer getTitle() { return 1; }
        public String getWidth() { return "320"; }
        public Double getParamsValue() { return 1.5; }
        public boolean isReady() { return true; }
        public void load() { }
    }

    /** A runner whose SDK answers at once with an ad for the request. */
    static final class Runner extends PermissionCallback<AdRequestParams, Ad> {
        final List<AdRequestParams> fetched = new ArrayList<>();
        public String getTag() { return "test"; }
        public String getSource() { return "sdk"; }
        public void doFetch(AdRequestParams request, AdLoadListener<Ad> callback) {
            fetched.add(request);
            callback.onSuccess(new Ad(request));
        }
        public app.core.analytics.log.util.PermissionCallback startLoad(Function0<Unit> action) {
            action.invoke();
            return app.core.analytics.log.util.PermissionCallback.DEFAULT.getCanceller();
        }
    }

    private static AdRequestParams request(String placementId) {
        return new AdRequestParams("token", placementId, "reward", "unit-1", System.currentTimeMillis(), null);
    }

    @Test
    public void aLoadedAdLandsInThePoolAndIsHandedOutOnce() {
        Runner runner = new Runner();
        AdRequestParams params = request("reward_home");

        runner.prefetch("reward_home", () -> params);

        assertEquals(List.of(params), runner.fetched);
        assertTrue(runner.contains("reward_home"));
        assertSame(params, runner.get("reward_home").getParams());
        assertNull(runner.get("reward_home"));
        assertFalse(runner.contains("reward_home"));
    }

    @Test
    public void aRequestWithoutPlacementFailsWithoutAskingTheSdk() {
        Runner runner = new Runner();
        List<String> results = new ArrayList<>();

        runner.load("no_placement", () -> request(null), true, new AdLoadListener<Ad>() {
            public void onSuccess(Ad ad) { results.add("loaded"); }
            public void onFailure() { results.add("failed"); }
        });

        assertEquals(List.of("failed"), results);
        assertTrue(runner.fetched.isEmpty());
        assertNull(runner.get("no_placement"));
    }

    @Test
    public void anSdkThatNeedsAnActivityIsAskedWithTheOneInFront() {
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        List<Activity> asked = new ArrayList<>();
        PermissionCallback.ActivityRetryScheduler<AdRequestParams, Ad> runner = new PermissionCallback.ActivityRetryScheduler<AdRequestParams, Ad>() {
            public String getTag() { return "test"; }
            public String getSource() { return "sdk"; }
            public app.core.analytics.log.util.PermissionCallback startLoad(Function0<Unit> action) {
                action.invoke();
                return app.core.analytics.log.util.PermissionCallback.DEFAULT.getCanceller();
            }
            public void request(Activity activity, AdRequestParams request, AdLoadListener<Ad> callback) {
                asked.add(activity);
                callback.onSuccess(new Ad(request));
            }
        };

        runner.prefetch("inter_home", () -> request("inter_home"));

        assertEquals(List.of(front), asked);
        assertTrue(runner.contains("inter_home"));
    }
}
