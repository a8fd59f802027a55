package core.main.ui

import android.app.Application
import app.cache10.SdkHelper
import app.privacy.PrivacyNotifier
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the services that may run only once the user has agreed to the terms and privacy policy.
 */
object ActivityLauncher {

    private val launched = AtomicBoolean(false)

    /** Runs the app's startup initialisation once per process; later calls do nothing. */
    fun launch(activity: FragmentActivity) {
        // The user agreed on the splash: the Application's privacy lifecycle hears of it too.
        PrivacyNotifier.INSTANCE.notifyAgreed()
        launch(activity.application)
    }

    /**
     * The same once-per-process initialisation, for the Application to call on a start where the
     * user agreed earlier; it shares the guard with the splash's call.
     */
    fun launch(application: Application) {
        if (!launched.compareAndSet(false, true)) {
            return
        }
        val startup = app.core.startup.ActivityLauncher()
        SdkHelper.init()
        startup.init(application)
        startup.initMonitor(application)
        SdkHelper.initAds()
        // The ad SDK start-up, after consent too: the registrars list their tasks, each present SDK starts.
        app.plugin.registry.TaskRegistry.INSTANCE.start(application)
        // Push starts only here, after consent: the SDK steps, then the push client and its callback.
        app.push.impl.AppInitializer.initAll(application)
        app.push.impl.PushBootstrap.INSTANCE.start()
        // The synced experiments: their begin and finish broadcasts and their part of the settings report.
        app.cache7.ExperimentBroadcaster.register()
    }
}
