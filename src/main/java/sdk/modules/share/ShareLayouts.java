package sdk.modules.share;

import app.social.share.R;

/** Layouts of the share screens, handed on from R.layout. */
public final class ShareLayouts {
    public static final int aty_fb_share = R.layout.aty_fb_share;

    private ShareLayouts() {
    }
}
