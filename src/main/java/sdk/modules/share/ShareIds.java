package sdk.modules.share;

import app.social.share.R;

/** View ids of the share screens, handed on from R.id. */
public final class ShareIds {
    public static final int platform_tv = R.id.platform_tv;

    private ShareIds() {
    }
}
