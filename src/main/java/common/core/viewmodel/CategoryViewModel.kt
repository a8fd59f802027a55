package common.core.viewmodel

import androidx.lifecycle.ViewModel
import app.config.loader.AnalyticsTracker
import common.core.create.model.DiscoverItem

/** Holds the create pages the discover screen shows: one a create switch of ai_create_switch.json. */
class CategoryViewModel : ViewModel() {
    var items: MutableList<DiscoverItem> = AnalyticsTracker.getInstance().switches.mapTo(ArrayList()) { DiscoverItem(it) }
}
