package studio.main.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.mypage.AiDiscoverFragment
import painter.R

/** Discover tab of the tab shell: hosts the discover page (AiDiscoverFragment). */
class TabDiscoverFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.tab_page_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the page back by itself.
        if (childFragmentManager.findFragmentById(R.id.tab_page_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.tab_page_content, AiDiscoverFragment())
                .commit()
        }
    }

    /** Results the activity hands to this tab go on to the hosted page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentById(R.id.tab_page_content)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
