/*
 * Holds the fixed list of share targets: two aimed at specific activities inside one app package
 * and two with an empty package string.
 */
package app.ad.dialog;

import app.share.model.ShareData;
import app.cache.strings.Engine;

import java.util.Arrays;
import java.util.List;

public final class ShareTargets {
    public static final ShareTargets INSTANCE = new ShareTargets();
    // 后两项的 8 为默认参数掩码：第四个参数取默认值
    public static final List<ShareData> targets = Arrays.asList(
            new ShareData(
                    R.drawable.share_wx_friends,
                    Engine.getContext().getString(R.string.txt_share_friends),
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI"),
            new ShareData(
                    R.drawable.share_wx_moments,
                    Engine.getContext().getString(R.string.txt_share_moments),
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
            new ShareData(R.drawable.share_browser, Engine.getContext().getString(R.string.txt_share_more), "", null, 8, null),
            new ShareData(R.drawable.share_copy_link, Engine.getContext().getString(R.string.txt_copy_link), "", null, 8, null)
    );

    /**
     * Returns the same shared list each time; Arrays.asList makes it fixed in size, and its labels
     * are read from the Engine context once, when the class is first initialised, so that context
     * must be ready by then.
     */
    public final List<ShareData> getTargets() {
        return targets;
    }
}
