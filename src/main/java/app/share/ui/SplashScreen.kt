package app.share.ui

import android.app.Activity
import app.account.login.VipStatusManager
import painter.SplashActivity
import painter.TabStyleMainActivity
import painter.TopicsSettingsActivity

/**
 * Names the screens that deep links and the router open (welcome, home, topic subscription) and
 * tells whether the user has paid, read from the stored VIP state.
 */
class SplashScreen {

    /** The splash screen, started beneath a routed screen and opened by the "create" route. */
    fun getWelcomeActivity(): Class<out Activity> = SplashActivity::class.java

    /** The main tab screen that the splash leads to. */
    fun getHomeActivity(): Class<out Activity> = TabStyleMainActivity::class.java

    /** The topic subscription settings screen. */
    fun getSubscribeActivity(): Class<out Activity> = TopicsSettingsActivity::class.java

    /** Account entries (contact, login/logout) are offered in this build, as PageNavigator.isEnabled() says. */
    fun isEnabled(): Boolean = true

    companion object {
        @JvmField
        val instance = SplashScreen()

        /** True only while the stored VIP state says so; nothing here grants it. */
        @JvmStatic
        fun isPaid(): Boolean = VipStatusManager.isVip()

        /** Same answer as isPaid(), read as a property by Kotlin callers. */
        val isVipUser: Boolean
            get() = isPaid()
    }
}
