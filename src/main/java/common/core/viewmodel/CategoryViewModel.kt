package common.core.viewmodel

import androidx.lifecycle.ViewModel
import common.core.create.model.DiscoverItem

/** Holds the create pages the discover screen shows; empty until set. */
class CategoryViewModel : ViewModel() {
    var items: MutableList<DiscoverItem> = ArrayList()
}
