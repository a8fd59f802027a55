/*
 * Drives app startup in three entry points. init configures reporting unless Daltarix reports
 * active. initMonitor hooks the monitor SDK. initAds brings up crash capture, services and
 * tracking, then, when brilaTra is enabled, lifecycle, push and deep-link handling, before
 * launching LaunchCoroutine on a background dispatcher. The static helpers are handed by method
 * reference to the reporting and monitor SDKs as callbacks. The Companion reads and clears a
 * stored boolean preference, returning false early once initializedFlag is set.
 */
package app.core.startup;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.corelab.daltarix.Daltarix;
import org.hera.crash.ndk.ANRCapture;
import org.trade.mediation.runtime.MediationInitializer;

import app.deeplink.DeepLinkHelper;
import app.ui.common.prefs.PrefsUtils;
import app.core.feature.AiResultFragment;
import app.core.util.StringDecoder;
import app.crashreport.CrashInit;
import app.support.ActivityLifecycleTracker;
import app.push.startup.PushInitializer;
import app.feature.core.router.UriRouter;
import app.monitor.base.core.MonitorInit;
import app.service.core.ServiceInit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ktx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import ktx.coroutines.DispatcherProvider;

import sdk.analytics.core.PermissionCallback;
import sdk.analytics.core.process.PurchaseTicketProvider;
import app.device.check.RequestSigner;
import sdk.lifecycle.registry.core.LifecycleRegistrar;
import app.device.check.ProcessNameHelper;
import sdk.report.core.config.ActivityTabbedBinding;
import sdk.report.core.config.ReportConfig;
import app.bundle.params.ReportDispatcher;
import sdk.tracking.boot.TrackerBootstrap;
import sdk.watchdog.core.WatchdogSettings;

public final class ActivityLauncher {
    /**
     * Read through initialized(); while it is true, Companion.getBoolean returns false without
     * consulting preferences.
     */
    public static boolean initializedFlag = false;
    public static final Companion Companion;
    /**
     * Its isEnabled() result is read once in initAds and gates both the lifecycle, push and
     * deep-link setup and the background coroutine launch.
     */
    public final BrilaTra brilaTra = new BrilaTra();

    static {
        StringDecoder.transform("");
        StringDecoder.transform("");
        Companion = new Companion(null);
    }

    public static final boolean isAiEnabled() {
        return AiResultFragment.onClick();
    }

    public static final boolean initialized() {
        return initializedFlag;
    }

    /**
     * Registered with ReportDispatcher in init; forwards the result code and bundle to
     * PermissionCallback.refresh under a fixed key obtained from StringDecoder.
     */
    public static final void dispatchResult(int i, Bundle bundle) {
        PermissionCallback.refresh(StringDecoder.transform(""), i, bundle);
    }

    public final void init(Application application) {
        // Returning early skips the whole reporting setup, including the dispatcher listener
        // registration.
        if (Daltarix.INSTANCE.isActive()) {
            return;
        }
        MediationInitializer.INSTANCE.setAdsSwitch(false);
        ReportConfig.Keys keys = new ReportConfig.Keys();
        // Passed as a method reference, so AiResultFragment.onClick runs each time the keys invoke
        // it, not here.
        keys.init(ActivityLauncher::isAiEnabled);
        keys.setEnabled(false);
        keys.setTimeout(30);
        ActivityTabbedBinding.getNode(application, keys.isDebug());
        ReportDispatcher.setListener(ActivityLauncher::dispatchResult);
    }

    public final void initMonitor(Application application) {
        MonitorInit.init(application);
        MonitorInit.setListener(ActivityLauncher::setInitialized);
    }

    public final void initAds(Application application) {
        WatchdogSettings.INSTANCE.setInterval(10000L);
        CrashInit.init(application);
        // ServiceInit runs only when Daltarix is not active, the same condition that lets init
        // proceed.
        if (!Daltarix.INSTANCE.isActive()) {
            ServiceInit.init(application);
        }
        ANRCapture.nativeInit();
        ProcessNameHelper.processName();
        LifecycleRegistrar.start();
        RequestSigner.sign(StringDecoder.transform(""));
        TrackerBootstrap.start();
        // Read once so that both later checks see the same value.
        boolean enabled = brilaTra.isEnabled();
        if (enabled) {
            ActivityLifecycleTracker.init(application);
            PushInitializer.init(application.getApplicationContext());
            DeepLinkHelper.companion.setHandler(UriRouter.INSTANCE.createDeepLinkHandler());
        }
        // When PurchaseTicketProvider.get() equals the package name plus a fixed suffix, return
        // here; the enabled-gated setup above has already run, but the background coroutine is not
        // launched.
        if (Intrinsics.areEqual(PurchaseTicketProvider.get(),
                Intrinsics.stringPlus(application.getPackageName(), StringDecoder.transform("")))) {
            return;
        }
        if (enabled) {
            // Default-argument launch: mask 3 leaves context and start mode at their defaults, so
            // LaunchCoroutine runs on the background dispatcher's scope.
            BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(DispatcherProvider.background()),
                    null, null, new LaunchCoroutine(application, null), 3, null);
        }
    }

    public static final void setInitialized(boolean z) {
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean getBoolean(Context context) {
            // Once initialized() is true, the answer is false; otherwise the stored value is
            // returned, defaulting to true when absent.
            if (ActivityLauncher.initialized()) {
                return false;
            }
            return PrefsUtils.getBoolean(StringDecoder.transform(""), context, StringDecoder.transform(""), true);
        }

        public final void setBoolean(Context context) {
            // Writes false under the same key expressions getBoolean reads, so later getBoolean
            // calls return false.
            PrefsUtils.putBoolean(StringDecoder.transform(""), context, StringDecoder.transform(""), false);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
