package app.storage.local.prefs

import com.blankj.utilcode.util.SPUtils

/** Writes app flags to the app's default preferences (utilcode SPUtils), read back elsewhere. */
class AppPrefs private constructor() {

    fun putBoolean(key: String, value: Boolean) {
        SPUtils.getInstance().put(key, value)
    }

    companion object {
        @JvmStatic
        val instance = AppPrefs()
    }
}
