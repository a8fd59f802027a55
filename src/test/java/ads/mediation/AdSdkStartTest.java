/*
 * Robolectric tests for the ad start-up path. They check how TaskRegistry lists the SDK tasks, how
 * probe and adapter inits report through AdapterLoader, and how the mediation init sets the
 * MediationInitializer2 flags and releases EcpmUtils waits. They also cover eCPM parsing, the OAID
 * suppliers and ActionHandler. All tests share static singletons and flags, so each test that
 * installs an instance or an app id depends on reset() to keep it from leaking into the next.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.DelegatingOaidSupplier;
import adapters.InitOaidSupplier;
import adapters.LazyOaidSupplier;
import adapters.ServiceOaidSupplier;
import adapters.StaticOaidSupplier;
import ads.mediation.ecpm.AnalyticsTracker;
import ads.mediation.ecpm.EcpmUtils;
import ads.mediation.loader.AdapterLoader;
import ads.mediation.loader.LoaderRegistry;
import ads.mediation.registry.adapters.DebugProbe;
import ads.mediation.registry.adapters.MediationInitializer2;
import ads.mediation.sdk.request.cancel.PermissionCallback;
import app.ads.init.AdConfig;
import app.ads.init.BaiduSdkInitializer;
import app.ads.init.adapter.SdkAdapterH;
import app.ads.provider.AdsProvider;
import app.ads.provider.AdsSdkInitializer;
import app.ads.provider.adapter.LegacyPrimaryProbe;
import app.ads.provider.adapter.PrimaryProbe;
import app.ads.provider.adapter.ProbeFour;
import app.cache.provider.DeviceIdSource;
import app.plugin.registry.TaskRegistry;
import gdt.adapter.GdtBannerAdapter;
import gdt.core.GdtConfig;
import gdt.core.GdtInitializer;
import ks.ads.init.AppIdProvider;
import ks.ads.init.KsSdkInitializer;
import ks.ads.init.adapters.ProbeAdapterD;
import ks.ads.init.adapters.ProbeAdapterF;
import sdk.core.bridge.listener.action.ActionHandler;

/** The ad SDK start-up after consent: registration, the SDK inits through their tasks, eCPM, OAID. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    /**
     * Static state survives between tests in one JVM. This clears every singleton, loader entry
     * and flag the tests touch.
     */
    @After
    public void reset() throws Exception {
        AdapterLoader.LOADERS.clear();
        AdConfig.instance = null;
        GdtConfig.instance = null;
        AppIdProvider.instance = null;
        AdsProvider.instance = null;
        MediationInitializer2.appId = null;
        MediationInitializer2.initialized.set(false);
        MediationInitializer2.configLoaded.set(false);
        // configLoaded and CALLBACKS are private statics of GMMediationAdSdk, so they are reset by
        // reflection. A rename there makes this throw, which fails every test.
        sdkField("configLoaded").setBoolean(null, false);
        ((List<?>) sdkField("CALLBACKS").get(null)).clear();
    }

    /**
     * Finds a declared field of GMMediationAdSdk and opens it for access. Callers pass a null
     * instance because the fields are static.
     */
    private static Field sdkField(String name) throws Exception {
        Field f = GMMediationAdSdk.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void consentListsTheRegistrarsTasksAndStartsNoneWhoseSdkIsHidden() {
        // The call that the consent-gated start-up (core.main.ui.ActivityLauncher.launch) makes.
        TaskRegistry.INSTANCE.start(RuntimeEnvironment.getApplication());

        // Collects the recorded task classes, so the checks below do not depend on their order.
        List<Class<?>> listed = new ArrayList<>();
        for (TaskRegistry.Entry entry : TaskRegistry.INSTANCE.entries) {
            listed.add(entry.taskClass);
        }
        // Exactly eight tasks, so adding or removing a registration changes this count and the
        // list below.
        assertEquals(8, listed.size());
        assertTrue(listed.contains(LegacyPrimaryProbe.class));
        assertTrue(listed.contains(ProbeFour.class));
        assertTrue(listed.contains(PrimaryProbe.class));
        assertTrue(listed.contains(GdtBannerAdapter.class));
        assertTrue(listed.contains(SdkAdapterH.class));
        assertTrue(listed.contains(DebugProbe.class));
        assertTrue(listed.contains(ProbeAdapterD.class));
        assertTrue(listed.contains(ProbeAdapterF.class));
        // Each probe looks for its SDK class under a hidden name, so none is found and none starts.
        assertFalse(new DebugProbe().isAvailable());
        // An empty loader map and an unset mediation flag show that start() listed the tasks
        // without any of them starting an SDK.
        assertTrue(AdapterLoader.LOADERS.isEmpty());
        assertFalse(MediationInitializer2.initialized.get());
    }

    @Test
    public void mediationProbeInitializesGroMoreOnceItHasAnAppId() {
        // Both calls run the same probe, so the only difference between them is whether an app id
        // is set.
        Context app = RuntimeEnvironment.getApplication();
        // The shipped id is a hidden string: without an id nothing is set up.
        new DebugProbe().init(app);
        assertFalse(MediationInitializer2.initialized.get());

        // With any non-null id set, the same call goes through initialization and the
        // config-loaded callback.
        MediationInitializer2.appId = "5001234";
        new DebugProbe().init(app);
        assertTrue(MediationInitializer2.initialized.get());
        assertTrue("config loaded callback", MediationInitializer2.configLoaded.get());
        // The SDK class agrees with the initializer that its config has loaded.
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }

    @Test
    public void sdkInitsReportFailureWithoutAnAppId() {
        Context app = RuntimeEnvironment.getApplication();
        // The shipped ids are hidden strings, which stay empty here.
        assertEquals("", AdConfig.getInstance().getAppId());
        assertEquals("", GdtConfig.getInstance().getAppId());
        assertEquals("", AdsProvider.getInstance().getName());
        assertEquals("", LoaderRegistry.getInstance().getName());

        // Each init looks up its SDK's id and, with an empty one, records a failure in its
        // AdapterLoader entry.
        new SdkAdapterH().init(app);
        new GdtBannerAdapter().init(app);
        new ProbeAdapterD().init(app);
        new PrimaryProbe().init(app);

        // Comparing with Boolean.FALSE, rather than only testing falseness, also fails for an
        // entry whose ready was never written.
        assertEquals(Boolean.FALSE, AdapterLoader.of(AdsSdkInitializer.class).ready);
        assertEquals(Boolean.FALSE, AdapterLoader.of(BaiduSdkInitializer.class).ready);
        assertEquals(Boolean.FALSE, AdapterLoader.of(GdtInitializer.class).ready);
        assertEquals(Boolean.FALSE, AdapterLoader.of(KsSdkInitializer.class).ready);
    }

    @Test
    public void sdkInitsReportReadyWithAnAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // Anonymous subclasses are installed as the singletons so that each id source gives a
        // non-empty value; reset() puts null back.
        AdConfig.instance = new AdConfig() {
            @Override
            public String getAppId() {
                return "baidu-id";
            }
        };
        GdtConfig.instance = new GdtConfig() {
            @Override
            public String getAppId() {
                return "gdt-id";
            }
        };
        AppIdProvider.instance = new AppIdProvider() {
            @Override
            public String getAppId() {
                return "ks-id";
            }
        };
        AdsProvider.instance = new AdsProvider() {
            @Override
            public String getName() {
                return "pangle-id";
            }
        };
        // Counted before the inits, so only the broadcasts they send are measured.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();

        new SdkAdapterH().init(app);
        new GdtBannerAdapter().init(app);
        new ProbeAdapterD().init(app);
        new PrimaryProbe().init(app);

        // The same four calls as in the failure test; only the installed ids differ.
        assertEquals(Boolean.TRUE, AdapterLoader.of(AdsSdkInitializer.class).ready);

        assertEquals(Boolean.TRUE, AdapterLoader.of(BaiduSdkInitializer.class).ready);
        assertEquals(Boolean.TRUE, AdapterLoader.of(GdtInitializer.class).ready);
        assertEquals(Boolean.TRUE, AdapterLoader.of(KsSdkInitializer.class).ready);
        // Exactly one new broadcast comes from the four inits together.
        assertEquals("Kuaishou announces its start", broadcasts + 1, shadowOf(app).getBroadcastIntents().size());
    }

    /**
     * Builds a loaded ad whose only behaviour is to report the given eCPM info, which may be null.
     */
    private static TTLoadBase shownAd(GMAdEcpmInfo info) {
        return new TTLoadBase() {
            @Override
            public GMAdEcpmInfo getShowEcpm() {
                return info;
            }
        };
    }

    @Test
    public void ecpmOfAShownAdAndItsType() {
        TTLoadBase ad = shownAd(new GMAdEcpmInfo("pangle", "rit-7", "12.5"));
        // "12.5" parses to 12.5. A non-numeric string or missing info gives null instead of
        // throwing.
        assertEquals(12.5, EcpmUtils.getEcpmDouble(ad), 0.0);
        assertEquals("rit-7", EcpmUtils.getShowRitId(ad));
        assertNull(EcpmUtils.getEcpmDouble(shownAd(new GMAdEcpmInfo("pangle", "rit-7", "n/a"))));
        assertNull(EcpmUtils.getEcpmDouble(shownAd(null)));
        assertNull(EcpmUtils.getShowRitId(shownAd(null)));

        // Reward maps to type 0 and banner has no mapping. An empty network name gives no ADN name
        // for a splash ad.
        assertEquals(Integer.valueOf(0), EcpmUtils.mapAdType(AnalyticsTracker.REWARD));
        assertNull(EcpmUtils.mapAdType(AnalyticsTracker.BANNER));
        assertNull(EcpmUtils.mapAdnName(new GMAdEcpmInfo("", "rit", "1"), AnalyticsTracker.SPLASH));
    }

    @Test
    public void whenConfigReadyWaitsForTheMediationConfigAndCanBeCancelled() {
        Context app = RuntimeEnvironment.getApplication();
        // Single-element arrays let the lambdas count runs, because captured locals must be
        // effectively final.
        int[] runs = {0};
        EcpmUtils.whenConfigReady(() -> {
            runs[0]++;
            return kotlin.Unit.INSTANCE;
        });
        int[] cancelledRuns = {0};
        PermissionCallback cancel = EcpmUtils.whenConfigReady(() -> {
            cancelledRuns[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // Cancelling before the config loads keeps this callback from ever running.
        cancel.cancel();
        // Nothing runs while the mediation config has not loaded.
        assertEquals(0, runs[0]);

        MediationInitializer2.appId = "5001234";
        // Initializing with an id loads the config, which runs the pending callback once and skips
        // the cancelled one.
        MediationInitializer2.initialize(app);
        assertEquals(1, runs[0]);
        assertEquals(0, cancelledRuns[0]);

        // Once the config is loaded a new wait runs at once.
        EcpmUtils.whenConfigReady(() -> {
            runs[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(2, runs[0]);
    }

    @Test
    public void oaidSuppliersGiveNoIdWithoutTheOaidService() {
        Context app = RuntimeEnvironment.getApplication();
        // Each of the four suppliers must give null, for a real context and for a null one alike,
        // when there is no OAID service.
        DeviceIdSource[] suppliers = {new DelegatingOaidSupplier(), new LazyOaidSupplier(),
                new ServiceOaidSupplier(), new StaticOaidSupplier()};
        for (DeviceIdSource supplier : suppliers) {
            assertNull(supplier.getId(app));
            assertNull(supplier.getId(null));
        }
        // A fresh supplier, so its flags show the effect of a single getId call.
        LazyOaidSupplier lazy = new LazyOaidSupplier();
        lazy.getId(app);
        // initialized true with supported false shows that the lookup ran and found no OAID
        // support.
        assertTrue("init runs once", lazy.initialized);
        assertFalse(lazy.supported);

        // The app SDK's own id store gives its OUID once it is set up.
        InitOaidSupplier init = new InitOaidSupplier();
        // A null context gives null before the id store is touched.
        assertNull(init.getId(null));
        String ouid = init.getId(app);
        assertNotNull(ouid);
        assertTrue(init.initialized);
        // A second instance returns the same OUID, so the id outlives the supplier object that
        // produced it.
        assertEquals(ouid, new InitOaidSupplier().getId(app));
    }

    @Test
    public void actionHandlerIgnoresUnknownActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActionHandler handler = new ActionHandler(app);
        // -1 marks an action the handler does not know, the empty string included.
        assertEquals(-1, handler.getActionType(""));
        assertEquals(-1, handler.getActionType("download"));

        // Baseline count, so only broadcasts caused by execute() are compared.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        // An unknown action with a data payload starts nothing: no broadcast and no service.
        handler.execute(new JSONObject().put("action", "download").put("data", new JSONObject().put("id", 3)));
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
