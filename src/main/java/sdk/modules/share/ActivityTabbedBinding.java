package sdk.modules.share;

import app.social.share.R;

/** Strings of the share screens, handed on from R.string. */
public final class ActivityTabbedBinding {
    public static final int share_with = R.string.share_with;

    private ActivityTabbedBinding() {
    }
}
