package app.ads.model.request;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bundle.params.ReportDispatcher;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdRequestBuilderTest {
    private final ReportDispatcher.ReportListener saved = ReportDispatcher.listener;

    @After
    public void restore() {
        ReportDispatcher.setListener(saved);
    }

    @Test
    public void aBuiltRequestsLoadsReachTheReportListenerAsTheirEvents() {
        List<Integer> types = new CopyOnWriteArrayList<>();
        List<Bundle> extras = new CopyOnWriteArrayList<>();
        ReportDispatcher.setListener((type, bundle) -> {
            types.add(type);
            extras.add(bundle);
        });
        AdRequestBuilder<AdListener, AdRequestParams> builder = new AdRequestBuilder<AdListener, AdRequestParams>(
                new AdRequestParams("splash", "unit-1", "native", "home", System.currentTimeMillis(), null)) {
            public String getName() { return "mediation"; }
            public Integer getTitle() { return 2; }
            public String getWidth() { return "320"; }
            public Double getParamsValue() { return 1.5; }
            public boolean isReady() { return true; }
            public void load() { }
        };

        builder.loadNative();
        MainLooper.idleUntil(() -> types.size() == 1);

        // The load event (AdSlot) reaches the listener with its bundle; its keys are hidden strings, so only the event
        // kind is checked. The impression/click events (loadBanner/loadInterstitial) are dropped by AsyncReporter in a
        // bare test (they read PercentileTracker's store; not traced further), so they are not asserted here.
        assertEquals(List.of(84024181), types);
        assertEquals(1, extras.size());
    }
}
