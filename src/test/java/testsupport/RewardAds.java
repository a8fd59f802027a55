package testsupport;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ads.mediation.registry.adapters.MediationInitializer2;
import app.account.login.VipStatusManager;
import app.core.data.tracking.ActivityMonitor;
import app.info.PrefStore;

/** State the reward-ad tests begin with, set where the app reads it, and the mediation SDK's reset. */
public final class RewardAds {
    private RewardAds() {
    }

    /** Signed in without VIP, as a sign-in leaves it (testsupport.SignIn). */
    public static void signIn() {
        SignIn.store("7", "token-7");
        VipStatusManager.setVipOverride(false);
    }

    public static void signOut() {
        SignIn.clear();
    }

    /**
     * The screen watch the ads show over, registered as the start-up does; it registers once a process, so the
     * one an earlier test left (on that test's Application) is dropped first.
     */
    public static void watchScreens() throws Exception {
        Field instance = ActivityMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityMonitor.register(RuntimeEnvironment.getApplication());
    }

    /** Ads on, as PrefsMigrator writes it when it syncs a new app version. */
    public static void adsOn() {
        PrefStore.putBoolean(true);
    }

    /** The mediation SDK is process-wide: the next test starts it again. */
    public static void stopMediation() throws Exception {
        MediationInitializer2.appId = null;
        MediationInitializer2.initialized.set(false);
        MediationInitializer2.configLoaded.set(false);
        Field loaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
    }
}
