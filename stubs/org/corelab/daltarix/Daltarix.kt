// Stand-in for the outside Daltarix SDK (org.corelab.daltarix), which cannot be had; it answers the plain defaults.
package org.corelab.daltarix

/**
 * The SDK's entry object. Every flag answers "off" and the codes are 0, so callers take their
 * ordinary path.
 */
object Daltarix {

    /** Settings the SDK hands out; nothing is disabled. */
    @JvmField
    val data = Data()

    fun isActive(): Boolean = false

    fun isEnabled(): Boolean = false

    fun isReady(): Boolean = false

    /** Detection code reported with the splash event; 0 means nothing was detected. */
    fun d(): Int = 0

    /** Version code reported with the splash event; 0 means no SDK is present. */
    fun v(): Int = 0

    /** The SDK's web-page switch, named as the SDK names it. */
    object `तरतरच` {
        /** Whether the SDK takes over the web page; false, so the app shows its own page. */
        @JvmStatic
        fun `ताि्चकक`(): Boolean = false
    }

    class Data {
        fun isVoiceDisabled(): Boolean = false
    }
}
