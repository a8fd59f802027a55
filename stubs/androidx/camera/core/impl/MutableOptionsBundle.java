// Stand-in for androidx.camera.core.impl.MutableOptionsBundle of CameraX (androidx.camera), which is not served here:
// an options bundle that takes new values; a value set again replaces the old one unless the old one was set
// ALWAYS_OVERRIDE and the new one is not.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public static MutableOptionsBundle from(Config config) {
        MutableOptionsBundle bundle = new MutableOptionsBundle();
        for (Option<?> option : config.listOptions()) {
            bundle.values.put(option, config.retrieveOption(option));
            bundle.priorities.put(option, config.getOptionPriority(option));
        }
        return bundle;
    }

    public <T> void insertOption(Option<T> option, OptionPriority priority, T value) {
        OptionPriority old = priorities.get(option);
        if (old == OptionPriority.ALWAYS_OVERRIDE && priority != OptionPriority.ALWAYS_OVERRIDE) {
            return;
        }
        values.put(option, value);
        priorities.put(option, priority);
    }
}
