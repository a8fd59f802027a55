package app.camerax.video

/** An album of media items, as the Companion interface that PhotoAlbum and VideoAlbum implement. */
typealias Album<T> = Companion<T>
