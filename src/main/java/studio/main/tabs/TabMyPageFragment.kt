package studio.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.camera.ui.CaptionDelegate
import painter.R

/** My-page tab of the tab shell: hosts the user's works page (CaptionDelegate). */
class TabMyPageFragment : Fragment() {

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
                .add(R.id.tab_page_content, CaptionDelegate.newInstance())
                .commit()
        }
    }
}
