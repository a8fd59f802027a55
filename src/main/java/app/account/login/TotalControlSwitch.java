package app.account.login;

import app.cache.strings.AppSdk;
import app.config6.Cache2;

public final class TotalControlSwitch {

    public static final String CONFIG_FILE = "juhe_total_controll_switch_config.prop";

    /**
     * The stored switch must equal 1 (default 1) and AppSdk.isLookupEnabled() must hold.
     */
    public static final boolean isTotalControlEnabled() {
        return Cache2.INSTANCE.getIntByKey(CONFIG_FILE, "juhe_total_controll_switch", 1) == 1 && AppSdk.isLookupEnabled();
    }
}
