package base.device.check

import app.info.PrefStore
import java.util.UUID

/** Makes sure this install has a device id before anything reports with it. */
object DeviceStrings {

    /** Creates and stores a random device id when none is stored yet. */
    fun checkDevice() {
        if (PrefStore.getDeviceId().isEmpty()) {
            PrefStore.putToken(UUID.randomUUID().toString())
        }
    }
}
