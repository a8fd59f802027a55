/*
 * Combines two CameraX option sets into one immutable bundle by inserting the first config's
 * options over the second's. A separate helper tells whether two option priorities are the same
 * strong kind.
 */
package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public final class ConfigMerger {
    /**
     * True only when both priorities are ALWAYS_OVERRIDE or both are REQUIRED. (REQUIRED,
     * REQUIRED) gives true, while (OPTIONAL, OPTIONAL) and (REQUIRED, ALWAYS_OVERRIDE) both give
     * false.
     */
    public static boolean hasMatchingPriority(@NonNull Config.OptionPriority optionPriority, @NonNull Config.OptionPriority optionPriority2) {
        return (optionPriority == Config.OptionPriority.ALWAYS_OVERRIDE && optionPriority2 == Config.OptionPriority.ALWAYS_OVERRIDE) || (optionPriority == Config.OptionPriority.REQUIRED && optionPriority2 == Config.OptionPriority.REQUIRED);
    }

    @NonNull
    public static Config merge(@Nullable Config config, @Nullable Config config2) {
        if (config == null && config2 == null) {
            return OptionsBundle.emptyBundle();
        }
        // config2 forms the base of the merge. When config2 is null the merge starts empty, so the
        // result holds only config's options.
        MutableOptionsBundle create = config2 != null ? MutableOptionsBundle.from(config2) : MutableOptionsBundle.create();
        if (config != null) {
            for (Config.Option option : config.listOptions()) {
                // Each option keeps the priority it had in config, and insertOption weighs that
                // priority against any value already present from config2.
                create.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            }
        }
        return OptionsBundle.from(create);
    }
}
