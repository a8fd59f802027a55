/*
 * Base fragment with the same releasable bookkeeping as the base activity, but teardown is tied to
 * the view. Every time onDestroyView runs, each queued object is detached and released
 * unconditionally and the list is cleared. provideContext returns the fragment's current Context,
 * which is null while detached.
 */
package app.cache.page;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

import app.core.ui.overlay.ContextProvider;
import app.core.ui.overlay.Releasable;

public class BaseFragment extends Fragment implements ContextProvider {

    @NonNull
    public final LinkedList<Releasable> releasables = new LinkedList();

    @Override
    public void onDestroyView() {
        // This runs before super so objects are released while the fragment's view still exists.
        for (Releasable releasable : releasables) {
            releasable.detach(this);
            releasable.release();
        }
        releasables.clear();
        super.onDestroyView();
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    public final void addReleasable(@NotNull Releasable releasable) {
        if (!releasables.contains(releasable)) {
            releasable.attach(this);
            releasables.add(releasable);
        }
    }
}
