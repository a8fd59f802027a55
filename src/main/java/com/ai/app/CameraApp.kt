package com.ai.app

import android.app.Application
import android.content.Context
import app.cache.strings.AppSdk

/**
 * The app's Application: keeps the instance that the rest of the code reaches through
 * CameraApp.Companion.getInstance()/getContext() and CameraApp.getGlobalContext().
 */
class CameraApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSdk.initSdk(this)
    }

    companion object {
        lateinit var instance: CameraApp
            private set

        fun getContext(): Context = instance

        @JvmStatic
        fun getGlobalContext(): Context = instance
    }
}
