/*
 * Registers ProbeFour with a CallbackTarget on every update and reports ComponentSpec.ALTERNATE;
 * the class holds no fields, so each update makes one identical call.
 */
package app.callbacks.base.impl.handlers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import app.ads.provider.adapter.ProbeFour;
import app.plugin.registry.CallbackTarget;
import app.plugin.registry.PolicyListener;
import app.callbacks.base.spec.ComponentSpec;
import app.camera.ui.StringHelper;

public final class DialogRegistrar implements PolicyListener {

    @Override
    @MainThread
    public void onUpdate(@NonNull CallbackTarget target) {
        // ProbeFour is the second of four arguments; the other three come from
        // StringHelper.transform on each call.
        target.register(
                StringHelper.transform(""),
                ProbeFour.class,
                StringHelper.transform(""),
                StringHelper.transform(""));
    }

    @Override
    @MainThread
    @NonNull
    public ComponentSpec getSpec() {
        return ComponentSpec.ALTERNATE;
    }
}
