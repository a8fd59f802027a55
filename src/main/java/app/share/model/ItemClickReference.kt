/*
 * Wraps PictureShareDialog as a (position, app info) function so item clicks reach its
 * forwardItemClick unchanged.
 */
package app.share.model

class ItemClickReference(private val receiver: PictureShareDialog) : (Int, ShareAppInfo) -> Unit {
    override fun invoke(pos: Int, msg: ShareAppInfo) {
        forwardItemClick(pos, msg)
    }

    fun forwardItemClick(pos: Int, msg: ShareAppInfo) {
        receiver.forwardItemClick(pos, msg)
    }
}
