package creation.commercial.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.discover.ui.DiscoverFragment
import painter.R

/**
 * Create tab of the tab shell: hosts the create page (DiscoverFragment) and passes the shell's
 * deep-link parameters, source page, speech text and refreshes on to it.
 */
class Section : Fragment() {

    private var page = DiscoverFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.tab_page_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager has brought back its own instance.
        val restored = childFragmentManager.findFragmentById(R.id.tab_page_content)
        if (restored is DiscoverFragment) {
            page = restored
        } else {
            childFragmentManager.beginTransaction()
                .add(R.id.tab_page_content, page)
                .commit()
        }
    }

    /** Opens the create page of type, with topicId and styleId picking its tab; any may be null. */
    fun showForParams(type: String?, topicId: String?, styleId: String?) {
        page.selectPageLater(type, topicId, styleId)
    }

    fun setSourcePage(pageName: String) {
        page.setPageName(pageName)
    }

    /** Spoken text is applied as the text page's filter. */
    fun onSpeechResult(speech: String) {
        page.applyFilter(speech)
    }

    fun refreshCurrentPage() {
        page.refreshCurrentPage()
    }

    companion object {
        fun pageInfo() = Section()
    }
}
