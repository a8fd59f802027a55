// Stand-in for androidx.camera.core.impl.OptionsBundle of CameraX (androidx.camera), which is not served here: an
// unmodifiable copy of a config's options, in insertion order.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OptionsBundle implements Config {
    private static final OptionsBundle EMPTY = new OptionsBundle(new LinkedHashMap<>(), new LinkedHashMap<>());

    /**
     * One value per option here; CameraX keeps a value for each priority an option was set at.
     */
    protected final Map<Option<?>, Object> values;
    protected final Map<Option<?>, OptionPriority> priorities;

    OptionsBundle(Map<Option<?>, Object> values, Map<Option<?>, OptionPriority> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    public static OptionsBundle emptyBundle() {
        return EMPTY;
    }

    public static OptionsBundle from(Config config) {
        Map<Option<?>, Object> values = new LinkedHashMap<>();
        Map<Option<?>, OptionPriority> priorities = new LinkedHashMap<>();
        for (Option<?> option : config.listOptions()) {
            values.put(option, config.retrieveOption(option));
            priorities.put(option, config.getOptionPriority(option));
        }
        return new OptionsBundle(values, priorities);
    }

    @Override
    public Set<Option<?>> listOptions() {
        // Insertion order in this stub; CameraX keeps options sorted by id, so iteration order can
        // differ.
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public OptionPriority getOptionPriority(Option<?> option) {
        OptionPriority priority = priorities.get(option);
        if (priority == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return priority;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Option<T> option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return (T) values.get(option);
    }
}
