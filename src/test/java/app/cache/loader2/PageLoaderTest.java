package app.cache.loader2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ai.app.CameraApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.mediation.registry.adapters.MediationInitializer2;
import app.ads.model.request.AdListener;
import app.cache.loader.CacheLoader;
import app.core.data.tracking.ActivityMonitor;
import kotlin.Unit;
import testsupport.MainLooper;

/** A rewarded video slot loads over the resumed screen and, shown, tells its listener each step and its reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class PageLoaderTest {

    private final List<String> events = new ArrayList<>();

    private CacheLoader request(String owner, String adId, boolean isRetry) {
        CacheLoader[] got = new CacheLoader[1];
        PageLoader.instance.loadWithListener(owner, "reward", "reward_video", adId, 5000L, isRetry,
                ad -> {
                    got[0] = ad;
                    events.add("loaded");
                    return Unit.INSTANCE;
                },
                () -> {
                    events.add("failed");
                    return Unit.INSTANCE;
                });
        MainLooper.idleUntil(() -> !events.isEmpty());
        return got[0];
    }

    /** The ad SDK started (after consent) and a screen resumed. */
    private void startScreen() {
        MediationInitializer2.appId = "5001234";
        MediationInitializer2.initialize(RuntimeEnvironment.getApplication());
        ActivityMonitor.register(RuntimeEnvironment.getApplication()); // as the start-up does
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopSdk() throws Exception {
        testsupport.RewardAds.stopMediation();
    }

    @Test
    public void rewardSlotGivesItsRewardEvents() {
        startScreen();
        PageLoader.instance.load("reward-slot", "reward", "reward_video", "slot-1", 5000L);
        CacheLoader ad = request("reward-slot", "slot-1", false);

        ad.setListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("ad loaded"); }
            @Override public void onAdImpression() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissed() { events.add("closed"); }
            @Override public void onAdShowFailed() { events.add("show failed"); }
        });
        ad.load(item -> events.add("reward verified " + ((RewardTypeProvider) item).item.rewardVerify()));
        MainLooper.idleUntil(() -> events.contains("closed"));

        assertEquals(Arrays.asList("loaded", "shown", "reward verified true", "closed"), events);
    }

    @Test
    public void loadErrorFailsTheWaitingCaller() {
        startScreen();
        request("reward-bad-slot", "", true);

        assertEquals(Collections.singletonList("failed"), events);
    }
}
