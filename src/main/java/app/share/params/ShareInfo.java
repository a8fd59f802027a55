/*
 * Builds WeChat share payloads as a Bundle of string, int and bitmap extras, tagged with a
 * destination type. createImage and createWebpage set type 1 for timeline and 0 otherwise. They
 * write a share-type code under key_wx_share_type: 3 for an image, 6 for a webpage. They then fill
 * content keys through the put*IfPresent helpers, which return without writing when the bundle is
 * null or the key is empty. ShareDialogManager reads these same keys back when it builds the
 * outgoing message.
 */
package app.share.params;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 分享信息
 */
public class ShareInfo {

    /**
     * Created empty in the constructor and filled by the static helpers. Its keys must match the
     * ones ShareDialogManager reads.
     */
    public final Bundle extras;

    /**
     * 1 selects the timeline; ShareDialogManager treats every other value as 0.
     */
    public final int type;

    public ShareInfo(final int type) {
        super();
        this.type = type;
        this.extras = new Bundle();
    }

    /**
     * 添加CommonField数据
     *
     *
     */
    public static void putCommonFields(
            final Bundle extras,
            final String title,
            final String summary,
            final Bitmap bitmap
    ) {
        //  标题
        ShareInfo.putStringIfPresent(extras, "key_wx_title", title);
        //  简介
        ShareInfo.putStringIfPresent(extras, "key_wx_summary", summary);
        //  缩略图片
        ShareInfo.putBitmapIfPresent(extras, "key_wx_bitmap", bitmap);
    }

    /**
     * 添加String值
     *
     *
     */
    public static void putStringIfPresent(
            final Bundle extras,
            final String key,
            final String value
    ) {
        if (extras == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Null or empty strings are dropped, so a missing title leaves its key absent and
        // getString on the reading side returns null.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        extras.putString(key, value);
    }

    /**
     * 构造图片信息
     *
     *
     */
    public static ShareInfo createImage(
            final boolean timeline,
            final Bitmap bitmap,
            final String localPath
    ) {
        //  添加类型
        final ShareInfo info = new ShareInfo(timeline ? 1 : 0);
        //  分享类型: 图片
        ShareInfo.putIntIfPresent(info.extras, "key_wx_share_type", 3);
        //  本地图片路径
        ShareInfo.putStringIfPresent(info.extras, "key_wx_bitmap_path", localPath);
        //  缩略图片
        ShareInfo.putBitmapIfPresent(info.extras, "key_wx_bitmap", bitmap);
        return info;
    }

    /**
     * 添加Integer值
     *
     *
     */
    public static void putIntIfPresent(
            final Bundle extras,
            final String key,
            final int value
    ) {
        if (extras == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Unlike the string helper, this one stores any value, including 0.
        extras.putInt(key, value);
    }

    public static void putBitmapIfPresent(
            final Bundle extras,
            final String key,
            final Bitmap bitmap
    ) {
        if (extras == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A null bitmap is still stored under the key, so a reader calling getParcelable gets
        // null.
        extras.putParcelable(key, bitmap);
    }

    /**
     * 构造网页信息
     *
     *
     */
    public static ShareInfo createWebpage(
            final boolean timeline,
            final String url,
            final Bitmap bitmap,
            final String title,
            final String summary
    ) {
        //  添加类型
        final ShareInfo info = new ShareInfo(timeline ? 1 : 0);
        //  分享类型: 网页
        ShareInfo.putIntIfPresent(info.extras, "key_wx_share_type", 6);
        //  网页地址
        ShareInfo.putStringIfPresent(info.extras, "key_wx_web_url", url);
        //  添加CommonField数据
        ShareInfo.putCommonFields(info.extras, title, summary, bitmap);
        // Webpage type is 6, and the URL, title, summary and thumbnail follow the same
        // skip-if-empty rules as the other helpers.
        return info;
    }

    public int getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }
}
