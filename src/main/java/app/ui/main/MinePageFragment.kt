package app.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.camera.ui.CaptionDelegate
import app.ui.base.BaseViewFragment
import painter.R

/** Mine tab of MainTabActivity: hosts the user's works page (CaptionDelegate). */
class MinePageFragment : BaseViewFragment() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setRootView(FrameLayout(requireContext()).apply { id = R.id.tab_page_content })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the page back by itself.
        if (childFragmentManager.findFragmentById(R.id.tab_page_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.tab_page_content, CaptionDelegate.newInstance())
                .commit()
        }
    }
}
