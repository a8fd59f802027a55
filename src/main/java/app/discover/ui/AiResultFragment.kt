package app.discover.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.category.viewmodel.UiStateViewModel
import app.ui.base.BaseViewFragment

/**
 * Base of the create pages of the discover screen. DiscoverFragment drives a page through
 * refresh, reload, selectTab and filter; the page fills its content in onView or onCreateContent
 * and answers the hooks it needs. The create button, its text and the speech input belong to the
 * host activity, which observes the activity's [UiStateViewModel]: messageLiveData is the button
 * text, flagLiveData whether creating can start, successLiveData a request to start speech input.
 */
open class AiResultFragment : BaseViewFragment() {

    /** The page the user came from, passed on to the create events. */
    var pageName: String? = null

    private var shown = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        onView(savedInstanceState)
        onCreateContent(savedInstanceState)
    }

    /** Content setup while the view is created; the emoji page uses this name. */
    open fun onView(savedInstanceState: Bundle?) {
    }

    /** Content setup while the view is created, right after onView; the text page uses this name. */
    open fun onCreateContent(savedInstanceState: Bundle?) {
    }

    /** Inflates the page layout as this fragment's view; only from onView or onCreateContent. */
    fun setContentLayout(layoutRes: Int) {
        inflateRootView(layoutRes)
    }

    /** Same as [setContentLayout]. */
    fun setContentView(layoutRes: Int) {
        inflateRootView(layoutRes)
    }

    /** Looks the id up in the page layout, also while the view is still being created. */
    fun <T : View> findViewById(id: Int): T = (rootView ?: requireView()).findViewById<T>(id)!!

    /** Called when the page becomes the current one: onFirstShow the first time, then onPageShown. */
    open fun refresh() {
        if (!shown) {
            shown = true
            onFirstShow()
        }
        onPageShown()
    }

    /** Shows the page again as if for the first time. */
    open fun reload() {
        shown = false
        refresh()
    }

    open fun onFirstShow() {
    }

    open fun onPageShown() {
    }

    /** A deep link picked a topic card and a style in it. */
    open fun selectTab(first: Int, second: Int) {
        onStyleSelected(first, second)
    }

    open fun onStyleSelected(cardId: Int, id: Int) {
    }

    /** Text from the host's speech input goes into the page's prompt. */
    open fun filter(text: String) {
        insertText(text)
    }

    open fun insertText(text: String) {
    }

    /** The host's create button was tapped while creating could start. */
    open fun onTextCreateClick() {
    }

    /** Called after each prompt edit while the keyboard is up. */
    open fun onConfirm() {
    }

    private fun uiState(): UiStateViewModel? =
        activity?.let { ViewModelProvider(it).get(UiStateViewModel::class.java) }

    /** Text of the host's create button. */
    fun setTitleText(text: String) {
        uiState()?.messageLiveData?.value = text
    }

    /** Same as [setTitleText]; the emoji page uses this name. */
    fun showTip(text: String) {
        setTitleText(text)
    }

    /** Whether the host's create button can start creating. */
    fun setStyleProgress(ready: Boolean) {
        uiState()?.flagLiveData?.value = ready
    }

    /** Same as [setStyleProgress]; the emoji page uses this name. */
    fun setLoadingVisible(visible: Boolean) {
        setStyleProgress(visible)
    }

    /** Asks the host to start its speech input; the recognized text comes back through filter. */
    fun startVoiceInput(start: Boolean) {
        uiState()?.successLiveData?.value = start
    }

    /** The keyboard counts as shown when the visible frame ends above two thirds of the window. */
    fun isKeyboardShown(): Boolean {
        val decorView = activity?.window?.decorView ?: return false
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        return decorView.height * 2 / 3 > rect.bottom
    }
}
