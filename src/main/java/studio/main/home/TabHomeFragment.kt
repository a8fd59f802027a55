package studio.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ai.fragment.MainAICreateFragment
import painter.R

/** Home tab of the tab shell: hosts the AI-create feed (MainAICreateFragment). */
class TabHomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.tab_page_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the feed back by itself.
        if (childFragmentManager.findFragmentById(R.id.tab_page_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.tab_page_content, MainAICreateFragment.newInstance(getString(R.string.title_home)))
                .commit()
        }
    }

    companion object {
        fun newInstance() = TabHomeFragment()
    }
}
