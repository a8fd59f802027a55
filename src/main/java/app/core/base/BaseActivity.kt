package app.core.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Base of screens that style the status bar in setupStatusBar; everything else comes from the
 * app's common base activity. A page whose layout has a toolbar (id toolbar) gets its navigation
 * (back) icon and its menu, whose taps go to onMenuItemSelected.
 */
abstract class BaseActivity : app.ui.base.BaseActivity() {

    /** The toolbar's menu; 0 for none. */
    open val menuResId: Int get() = 0

    /** The toolbar's navigation (back) icon; 0 for none. */
    open val toolbarLayoutId: Int get() = 0

    /** Whether the status bar is styled again each time the page comes to the front. */
    open val isNeedResetStatusBar: Boolean get() = false

    /** A tap on a toolbar menu item; true when handled. */
    open fun onMenuItemSelected(item: MenuItem): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(painter.R.id.toolbar) ?: return
        if (toolbarLayoutId != 0) {
            toolbar.setNavigationIcon(toolbarLayoutId)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
        if (menuResId != 0) {
            toolbar.inflateMenu(menuResId)
            toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedResetStatusBar) {
            setupStatusBar()
        }
    }

    /**
     * Styles the status bar once the content view is set. The default is the full-screen setup of
     * the common base.
     */
    open fun setupStatusBar() {
        super.setupFullScreen()
    }

    override fun setupFullScreen() {
        setupStatusBar()
    }
}
