package app.base.ui

import framework.base.ui.binding.StatusBarStyle
import lib.base.ui.host.ActivityResolver

/**
 * A page that tells its tab host what kind of page it is. Both members answer DEFAULT unless the
 * page overrides one; dispatcher() falls back to getResolver().
 */
interface BindingHost {
    fun getResolver(): ActivityResolver = ActivityResolver.DEFAULT

    fun dispatcher(): ActivityResolver = getResolver()

    /** Status-bar look the page asks its tab host for; DEFAULT leaves the bar as it is. */
    fun statusBarStyle(): StatusBarStyle = StatusBarStyle.DEFAULT
}
