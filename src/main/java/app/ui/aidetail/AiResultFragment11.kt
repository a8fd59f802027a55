/*
 * Supplies a one-argument callback that takes an ItemModel, discards it and returns Unit.
 */
package app.ui.aidetail

import core.model.bean.ItemModel
import kotlin.jvm.internal.Lambda

object AiResultFragment11 : Lambda<Unit>(1), Function1<ItemModel, Unit> {

    override fun invoke(p1: ItemModel) {
        handleItem(p1)
    }

    private fun handleItem(item: ItemModel) {
        // Intentionally a no-op callback.
    }
}
