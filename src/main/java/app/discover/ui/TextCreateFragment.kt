package app.discover.ui

import android.os.Bundle
import app.config.loader.AnalyticsTracker.AiCreateSwitch
import common.core.create.model.DiscoverItem

/** Text create page of the discover pager: hosts the text-to-picture flow. */
class TextCreateFragment : CreateFlowHostFragment() {

    override fun createFlow(): AiResultFragment =
        AsyncLoader.newInstance(arguments?.getSerializable(KEY_INFO) as? AiCreateSwitch).also { it.fromSource = pageName }

    companion object {
        private const val KEY_INFO = "intentKeyInfo"

        /** The item's create switch goes on to the flow, which loads its styles itself. */
        fun newInstance(item: DiscoverItem): TextCreateFragment = TextCreateFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_INFO, item.switch) }
        }
    }
}
