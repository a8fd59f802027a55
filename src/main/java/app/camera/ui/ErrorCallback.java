/*
 * Puts the list screen into its error state after a failed load: load-more off, grid hidden, error
 * view shown, fixed toast raised.
 */
package app.camera.ui;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.camera.ui.binding.CameraFragmentNonCommercialHomeBinding;
import app.common.util.ext.ToastUtils;

public final class ErrorCallback extends Lambda implements Function0 {
    public final CameraFragmentNonCommercialHomeBinding binding;

    @Override
    public Object invoke() {
        showError();
        return Unit.INSTANCE;
    }

    public final void showError() {
        // Disabling load-more first stops the footer from requesting further pages while no list
        // is visible.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
        ToastUtils.showToast("加载失败，请重试");
    }

    public ErrorCallback(CameraFragmentNonCommercialHomeBinding bindingA) {
        super(0);
        binding = bindingA;
    }
}
