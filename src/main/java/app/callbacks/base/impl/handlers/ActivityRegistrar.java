/*
 * Registers GdtBannerAdapter with a CallbackTarget on each update and reports
 * ComponentSpec.DEFAULT; no fields are kept, so every update repeats one call.
 */
package app.callbacks.base.impl.handlers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import gdt.adapter.GdtBannerAdapter;
import app.plugin.registry.CallbackTarget;
import app.plugin.registry.PolicyListener;
import app.callbacks.base.spec.ComponentSpec;
import app.camera.ui.StringHelper;

public final class ActivityRegistrar implements PolicyListener {

    @Override
    @MainThread
    public void onUpdate(@NonNull CallbackTarget target) {
        // Called on the main thread per @MainThread; the adapter class is the second of four
        // arguments, between strings from StringHelper.transform.
        target.register(
                StringHelper.transform(""),
                GdtBannerAdapter.class,
                StringHelper.transform(""),
                StringHelper.transform(""));
    }

    @Override
    @MainThread
    @NonNull
    public ComponentSpec getSpec() {
        return ComponentSpec.DEFAULT;
    }
}
