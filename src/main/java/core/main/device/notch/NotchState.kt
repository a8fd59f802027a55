package core.main.device.notch

/** Whether the screen has a notch, as found when the app started. */
object NotchState {

    @Volatile
    var hasNotch: Boolean = false
        private set

    fun update(hasNotch: Boolean) {
        this.hasNotch = hasNotch
    }
}
