/*
 * Callback for a finished list load: it shows the RecyclerView, hides the error view and asks the
 * adapter to redraw. Load-more is turned on only when the Boolean result is true.
 */
package app.camera.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.camera.ui.binding.CameraFragmentNonCommercialHomeBinding;

import kotlin.Unit;

public final class ListUpdateCallback extends Lambda implements Function1 {
    public final CameraFragmentNonCommercialHomeBinding binding;

    @Override
    public Object invoke(Object p) {
        // The argument must be a Boolean, or the cast throws; Unit is returned to satisfy
        // Function1.
        updateList(((Boolean) p));
        return Unit.INSTANCE;
    }

    public final void updateList(boolean isRefresh) {
        if (isRefresh) {
            binding.refreshLayout.setEnableLoadMore(true);
        }

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            // Makes RecyclerView read the item count again, so the loaded results are shown.
            adapter.notifyDataSetChanged();
        }
    }

    public ListUpdateCallback(CameraFragmentNonCommercialHomeBinding bindingA) {
        super(1);
        binding = bindingA;
    }
}
