package app.discover.ui

import common.core.create.model.DiscoverItem

/** Text create page of the discover pager: hosts the text-to-picture flow. */
class TextCreateFragment : CreateFlowHostFragment() {

    override fun createFlow(): AiResultFragment = AsyncLoader().also { it.fromSource = pageName }

    companion object {
        /** The item only picks this page type; the flow loads its styles itself. */
        fun newInstance(item: DiscoverItem): TextCreateFragment = TextCreateFragment()
    }
}
