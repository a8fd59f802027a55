package com.ai.app

import android.app.Application
import android.content.Context
import app.cache.strings.AppSdk
import app.crash.report2.CrashHelper
import app.privacy.Attribution
import app.privacy.PrivacyComponent
import app.sdk.privacy.AdContainer
import app.patch.events.PatchLoadReporter
import app.patch.events.PatchReportListener
import app.patch.events.PatchReporter
import app.widget.holder.AppContextHolder
import base.hotfix.patch.runtime.ShareUtil
import base.cache.strings.table.FlatTableFive
import com.tencent.tinker.entry.ApplicationLike
import core.main.ui.ActivityLauncher

/**
 * The app's Application: keeps the instance that the rest of the code reaches through
 * CameraApp.Companion.getInstance()/getContext() and CameraApp.getGlobalContext().
 */
class CameraApp : Application(), PrivacyComponent {

    /** Runs the privacy lifecycle: the start-up chain runs once the user has agreed. */
    private val privacy by lazy { AdContainer(this) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        CrashHelper.attach()
        privacy.attach(base, this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSdk.initSdk(this)
        // The crash engine's settings: report address, channel, device info and its handlers.
        app.sdk.module.framework.config2.PermissionCallback.initCrash(this)
        // AppPrefs and the screens that read AppContextHolder need the context from the start.
        AppContextHolder.init(this)
        // The sync hub hears when the app comes to the foreground or leaves it (app.cache7).
        app.cache7.AppForegroundTracker.register(this)
        // The sync receiver on its worker thread: what the app's processes report to the sync (read counts, waiting
        // files, used keys, triggers); it acts once the app SDK runs.
        app.cache7.ActivityTabbedBinding.start(this)
        // Its timed task (app.cache7.OaidProvider), run when due as the app comes to the foreground.
        app.config6.TriggerType.NetworkHub.register(app.cache7.OaidProvider(this))
        // The activity in front, for the ad loads that need one (app.ads.model.request.PermissionCallback).
        lib.lifecycle.current.tracker.ActivityTracker.register(this)
        // The crash handler of the main process, behind the crash chain.
        almebex.crashinfo.CrashHandler.installIfNeeded(AppCrashHandler(this))
        // The update flow behind the settings' update row, with the app's own provider (official site, download
        // bridge, icon); it reaches the back-end only on a check.
        app.update.core.ActivityLauncher.init(this, app.sdk.module.framework.config2.PermissionItem())
        // Its update broadcasts (an offer, the main screen's start, a finished download) lead to the guide and notification.
        app.guide.InstallPermissionReceiver.register(this)
        // The download provider's start hook: its service comes back when rows are waiting (no network here).
        app.cache.model2.ActivityTabbedBinding.getInstance(this).onAppCreate(this)
        // The start-up chain needs the user's consent. On a first start the splash runs it once
        // the user agrees; when consent was given on an earlier start the privacy lifecycle runs
        // it from here, behind the same once-per-process guard as the splash's call.
        privacy.create(this)
    }

    // While the base context is being attached there is no application context to read it from yet.
    override fun isPrivacyAgreementAgreed(context: Context): Boolean =
        context.applicationContext != null && FlatTableFive.isConfirmed(context)

    override fun onPrivacyAgreementAgreed(application: Application, componentContext: Boolean) {
        // Visit and screen-time events, once the user has agreed.
        analytics.events.PluginBootstrap.initialize(application, AppAnalyticsInfo::class.java)
        // Telemetry's sampled log lines, sent to the SDK config's endpoints once the user has agreed.
        app.logging.LogService.initialize(application, app.sdk.module.framework.config2.ActivityTabbedBinding::class.java)
        ActivityLauncher.launch(application)
        // The hot patch, once the SDK is up: the patch runtime with the job's listeners, then the job
        // (PatchReporter: check, download, load and report) and its watch on the patch config.
        val appLike = ApplicationLike(application)
        ShareUtil.install(appLike, PatchLoadReporter(application), PatchReportListener(application))
        PatchReporter.getInstance().appLike = appLike
        PatchReporter.initReceiver()
        PatchReporter.initAppSdk()
    }

    override fun getAttribution(context: Context): Attribution? = null

    override fun collect(): List<Any> = PrivacyComponent.PrivacyComponentImpls.collect(this)

    override fun provideServiceRegistrant() = PrivacyComponent.PrivacyComponentImpls.provideServiceRegistrant(this)

    override fun onBaseContextAttached(application: Application, componentContext: Boolean, hasCrashHandler: Boolean) =
        PrivacyComponent.PrivacyComponentImpls.onBaseContextAttached(this, application, componentContext, hasCrashHandler)

    override fun onCreate(application: Application, componentContext: Boolean, hasCrashHandler: Boolean) =
        PrivacyComponent.PrivacyComponentImpls.onCreate(this, application, componentContext, hasCrashHandler)

    override fun onPrivacyAgreementDisagreedWhenApplicationOnCreate(application: Application, componentContext: Boolean) =
        PrivacyComponent.PrivacyComponentImpls.onPrivacyAgreementDisagreedWhenApplicationOnCreate(this, application, componentContext)

    override fun onAttributionComplete(application: Application, attribution: Attribution, componentContext: Boolean) =
        PrivacyComponent.PrivacyComponentImpls.onAttributionComplete(this, application, attribution, componentContext)

    companion object {
        lateinit var instance: CameraApp
            private set

        fun getContext(): Context = instance

        @JvmStatic
        fun getGlobalContext(): Context = instance
    }
}
