package app.cache10

import app.cache.strings.AppSdk
import app.share.ui.AppBootstrap
import com.ai.app.CameraApp
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's SDK start-up steps, which the screens call from their onStart coroutine and the
 * consent-gated start-up runs. Each step does its work once per process; later calls do nothing.
 */
object SdkHelper {
    private val bootstrap = AppBootstrap()
    private val initDone = AtomicBoolean(false)
    private val syncDone = AtomicBoolean(false)
    private val adsDone = AtomicBoolean(false)
    private val startDone = AtomicBoolean(false)

    /** Sets up the app SDK (AppSdk.init through AppBootstrap) and hands its ids to the splash and report SDKs. */
    @JvmStatic
    fun init() {
        if (!initDone.compareAndSet(false, true)) {
            return
        }
        val application = CameraApp.instance
        bootstrap.initBase(application)
        val ids = IdProvider()
        bootstrap.setIdProvider(ids)
        bootstrap.initCrashReporting(ids)
    }

    /** Syncs the app SDK's start state to analytics and its trackers, once it is set up. */
    @JvmStatic
    fun sync() {
        if (!AppSdk.isInitialized() || !syncDone.compareAndSet(false, true)) {
            return
        }
        AppSdk.report()
    }

    /** Hands on to the ad start-up. */
    @JvmStatic
    fun initAds() {
        if (!adsDone.compareAndSet(false, true)) {
            return
        }
        app.core.startup.ActivityLauncher().initAds(CameraApp.instance)
    }

    /** Starts the analytics and launch SDKs. */
    @JvmStatic
    fun start() {
        if (!startDone.compareAndSet(false, true)) {
            return
        }
        val application = CameraApp.instance
        bootstrap.initAnalytics(application)
        bootstrap.initSplash(application)
    }
}
