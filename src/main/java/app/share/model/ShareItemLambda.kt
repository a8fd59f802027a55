/*
 * Singleton function over ItemModel; invoke calls handle, whose body is empty.
 */
package app.share.model

import app.common.RequestFilter.ItemModel

object ShareItemLambda : (ItemModel) -> Unit {
    override fun invoke(itemModel: ItemModel) {
        handle(itemModel)
    }

    fun handle(@Suppress("UNUSED_PARAMETER") itemModel: ItemModel) {
    }
}
