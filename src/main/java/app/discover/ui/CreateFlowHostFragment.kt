package app.discover.ui

import android.os.Bundle
import android.widget.FrameLayout

/**
 * A create page of the discover pager that hosts its create flow as a child fragment in a plain
 * container and hands DiscoverFragment's calls on to it. The flow is added once; after a restore
 * the child fragment manager brings it back itself. Before the pager has attached the page there
 * is no flow, and the calls are dropped.
 */
abstract class CreateFlowHostFragment : AiResultFragment() {

    /** Builds the hosted flow; called once, when the page is first created. */
    abstract fun createFlow(): AiResultFragment

    private val flow: AiResultFragment?
        get() = if (isAdded) childFragmentManager.findFragmentById(R.id.create_flow_container) as? AiResultFragment else null

    override fun onView(savedInstanceState: Bundle?) {
        super.onView(savedInstanceState)
        setRootView(FrameLayout(requireContext()).apply { id = R.id.create_flow_container })
        if (flow == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.create_flow_container, createFlow())
                .commit()
        }
    }

    override fun refresh() {
        flow?.refresh()
    }

    override fun reload() {
        flow?.reload()
    }

    override fun selectTab(first: Int, second: Int) {
        flow?.selectTab(first, second)
    }

    override fun filter(text: String) {
        flow?.filter(text)
    }

    override fun onTextCreateClick() {
        flow?.onTextCreateClick()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        flow?.onHiddenChanged(hidden)
    }
}
