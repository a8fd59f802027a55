package com.ai.app

import android.app.Application
import android.content.Context
import app.cache.strings.AppSdk
import app.crash.report2.CrashHelper
import app.widget.holder.AppContextHolder
import base.cache.strings.table.FlatTableFive
import core.main.ui.ActivityLauncher

/**
 * The app's Application: keeps the instance that the rest of the code reaches through
 * CameraApp.Companion.getInstance()/getContext() and CameraApp.getGlobalContext().
 */
class CameraApp : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        CrashHelper.attach()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSdk.initSdk(this)
        // AppPrefs and the screens that read AppContextHolder need the context from the start.
        AppContextHolder.init(this)
        // The update flow behind the settings' update row; it reaches the back-end only on a check.
        app.update.core.ActivityLauncher.init(this, app.push.notify.DownloadComponents.getInstance().getProvider())
        // The start-up chain needs the user's consent. On a first start the splash runs it once
        // the user agrees; when consent was given on an earlier start it runs from here, behind
        // the same once-per-process guard as the splash's call.
        if (FlatTableFive.isConfirmed(this)) {
            ActivityLauncher.launch(this)
        }
    }

    companion object {
        lateinit var instance: CameraApp
            private set

        fun getContext(): Context = instance

        @JvmStatic
        fun getGlobalContext(): Context = instance
    }
}
