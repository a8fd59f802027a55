package app.startup.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The hooks every AnimatedButtonController tells when it shows or dismisses. */
public final class Registry {

    private static final Registry INSTANCE = new Registry();

    private final List<EffectHook> hooks = new CopyOnWriteArrayList<>();

    public static Registry getInstance() {
        return INSTANCE;
    }

    public List<EffectHook> getHooks() {
        return hooks;
    }
}
