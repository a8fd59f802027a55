@file:JvmName("ActivityScreens")

package app.common.ext.activity

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Dark full-screen page: black status and navigation bars with light icons, as the photo editor
 * draws on black.
 */
fun Activity.setupScreen() {
    window.statusBarColor = Color.BLACK
    window.navigationBarColor = Color.BLACK
    val decor = window.decorView
    decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * Ad slot of a page. No ad service is part of this build, so the page shows no ad.
 */
fun Activity.setupAds() {
}
