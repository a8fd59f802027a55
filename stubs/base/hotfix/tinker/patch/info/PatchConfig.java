// Stand-in for the hot-patch runtime's config (base.hotfix; not served): no kill of the process after a patch.
package base.hotfix.tinker.patch.info;

import android.content.Context;

public final class PatchConfig {
    private static final PatchConfig INSTANCE = new PatchConfig();

    public static PatchConfig get(Context context) {
        return INSTANCE;
    }

    public boolean shouldKill() {
        return false;
    }
}
