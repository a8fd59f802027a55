package app.main.base;

import java.util.LinkedList;

import app.core.ui.overlay.ContextProvider;
import app.core.ui.overlay.Releasable;

/**
 * Base of screens that hand their work to presenters: a presenter added with addReleasable is
 * attached to this screen and, once the screen finishes, detached and released. Layout and status
 * bar come from the app's common base activity.
 */
public abstract class BaseActivity extends app.core.base.BaseActivity implements ContextProvider {

    public final LinkedList<Releasable> releasables = new LinkedList<>();

    @Override
    public android.content.Context provideContext() {
        return this;
    }

    /** Attaches the presenter to this screen; one already added is left as it is. */
    public final void addReleasable(Releasable releasable) {
        if (!releasables.contains(releasable)) {
            releasable.attach(this);
            releasables.add(releasable);
        }
    }

    @Override
    public void onStop() {
        // Only when finishing: a screen that only goes to the background keeps its presenters.
        if (isFinishing()) {
            releaseAll();
        }
        super.onStop();
    }

    /** Detaches and releases every presenter added with addReleasable, then forgets them. */
    private void releaseAll() {
        for (Releasable releasable : releasables) {
            releasable.detach(this);
            releasable.release();
        }
        releasables.clear();
    }

    @Override
    public void onDestroy() {
        releaseAll();
        super.onDestroy();
    }
}
