package app.cache.store

/** An emoji of the emoji lists: its text, its variants (skin tones), and the emoji they vary. */
interface ItemModel {
    val unicode: String
    val variants: List<ItemModel>
    val base: ItemModel
}
