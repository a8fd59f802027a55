// Stand-in for androidx.camera.core.impl.Config of CameraX (androidx.camera), which is not served here: a set of
// typed options, each with the priority it was set at.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    /** Priorities of an option's value, strongest first. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    /** A named option key with the type of its value. */
    final class Option<T> {
        private final String id;
        private final Class<?> valueClass;

        private Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Option && ((Option<?>) other).id.equals(id)
                    && ((Option<?>) other).valueClass.equals(valueClass);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    Set<Option<?>> listOptions();

    OptionPriority getOptionPriority(Option<?> option);

    <T> T retrieveOption(Option<T> option);
}
