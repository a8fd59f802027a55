package app.discover.ui

import android.os.Bundle
import android.widget.FrameLayout
import common.core.create.model.DiscoverItem

/**
 * Photo create page of the discover pager. No photo-to-picture flow exists yet, so the page has
 * only the base behaviour and an empty view.
 */
class PhotoCreateFragment : AiResultFragment() {

    override fun onView(savedInstanceState: Bundle?) {
        super.onView(savedInstanceState)
        // The pager needs every page to have a view.
        setRootView(FrameLayout(requireContext()))
    }

    companion object {
        /** The item only picks this page type. */
        fun newInstance(item: DiscoverItem): PhotoCreateFragment = PhotoCreateFragment()
    }
}
