package common.core.create.model

/** Type names of the create pages, as the discover items carry them. */
object CreateType {
    @JvmStatic
    val emoji = "emoji"

    @JvmStatic
    val text = "text"

    @JvmStatic
    val photo = "photo"
}
