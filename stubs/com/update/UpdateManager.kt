// Stand-in for the outside in-app update library (com.update.UpdateManager), which cannot be had.
package com.update

/**
 * The update check entry. Without the library there is never an update, so prepare only notes the
 * call.
 */
object UpdateManager {
    @Volatile
    var prepared = false
        private set

    @JvmStatic
    fun prepare() {
        prepared = true
    }
}
