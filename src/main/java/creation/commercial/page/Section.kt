package creation.commercial.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.category.viewmodel.UiStateViewModel
import app.discover.ui.DiscoverFragment
import app.ui.carousel.SpanHelper
import painter.R

/**
 * Create tab of the tab shell: hosts the create page (DiscoverFragment) and passes the shell's
 * deep-link parameters, source page, speech text and refreshes on to it. Above the page stands its
 * create control, as CreateActivity's title: text and enabled state from the activity's
 * UiStateViewModel, a tap starts the creation.
 */
class Section : Fragment() {

    private var page = DiscoverFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            setPadding(padding, padding, padding, padding)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(FrameLayout(context).apply { id = R.id.tab_page_content },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val createView = (view as LinearLayout).getChildAt(0) as TextView
        SpanHelper.instance.setClickHandler(createView) { page.showPage() }
        val state = ViewModelProvider(requireActivity()).get(UiStateViewModel::class.java)
        state.loadingState().observe(viewLifecycleOwner) { createView.isEnabled = it }
        state.textState().observe(viewLifecycleOwner) { createView.text = it }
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
