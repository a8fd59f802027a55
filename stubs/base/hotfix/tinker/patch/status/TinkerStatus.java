// Stand-in for the hot-patch runtime's switch (base.hotfix over Tinker; not served): patching is on.
package base.hotfix.tinker.patch.status;

import android.content.Context;

public final class TinkerStatus {

    public static boolean isEnabled(Context context) {
        return true;
    }
}
