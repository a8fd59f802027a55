package app.device.check;

import android.content.Context;
import android.text.TextUtils;

import org.bun.mittmdid.help.MiitHelper;

/**
 * Whether the device's advertising-id (OAID) provider answers with an id.
 */
public final class ProviderQuery {
    private ProviderQuery() {
    }

    public static boolean isEnabled(Context context) {
        return !TextUtils.isEmpty(MiitHelper.getOAID());
    }
}
