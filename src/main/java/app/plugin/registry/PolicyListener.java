package app.plugin.registry;

import app.callbacks.base.spec.ComponentSpec;

/** A registrar: lists its start-up tasks in the registry it is handed. */
public interface PolicyListener {
    void onUpdate(CallbackTarget target);

    ComponentSpec getSpec();
}
