package app.RequestFilter.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of screens that name their layout and say whether the title bar shows and whether a swipe
 * may close them.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val layoutId: Int

    open val showTitleBar: Boolean
        get() = true

    open val isSwipeBackEnabled: Boolean
        get() = true

    /** The view with this id in the layout; subclasses look up only views their layout holds. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!showTitleBar) {
            supportActionBar?.hide()
        }
        // 0 leaves the content view to the subclass.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }
}
