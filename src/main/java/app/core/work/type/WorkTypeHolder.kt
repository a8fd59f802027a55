package app.core.work.type

/** The kind of work the works list shows now; the works preview pages only through works of that kind. */
object WorkTypeHolder {
    private var currentType = 0

    @JvmStatic
    fun getCurrentType(): Int = currentType

    @JvmStatic
    fun setCurrentType(type: Int) {
        currentType = type
    }
}
