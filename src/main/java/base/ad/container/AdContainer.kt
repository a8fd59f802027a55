package base.ad.container

/** Whether ads may be loaded; off until the splash has let the app start. */
object AdContainer {

    @Volatile
    private var ready = false

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean = ready
}
