/*
 * Builds WeChat SendMessageToWX requests from a ShareInfo and sends them through the WeChat open
 * SDK. doShare registers the app and stops early when WeChat is not installed. It then asks
 * buildMessage to fill a WXMediaMessage from the ShareInfo extras; buildMessage picks buildText,
 * buildImage or buildWebpage by the "key_wx_share_type" int. A builder returning false makes the
 * whole share return false, and each builder sets the request's transaction id. One instance is
 * shared through the Lazy field and the Companion accessors.
 */
package app.share.params.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.params.ShareInfo;
import app.share.params.ShareUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 分享参数
 *
 *
 */
public final class ShareDialogManager {

    /**
     * 伴生对象
     */
    public static final class Companion {

        public Companion() {
            super();
        }

        /**
         * 获取单例
         *
         *
         */
        public final ShareDialogManager getInstance() {
            // LazyKt.lazy without a mode is synchronized, so the instance is created once, on
            // first access from any thread.
            return ShareDialogManager.getLazyInstance().getValue();
        }

        /** The single instance, under the name the share sheet calls it by (from Kotlin). */
        public static ShareDialogManager getLazyInstance() {
            // Like getInstance, this unwraps the Lazy instead of returning it, unlike the outer
            // class's getLazyInstance.
            return ShareDialogManager.getLazyInstance().getValue();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * 单例
     */
    public static final Lazy<ShareDialogManager> lazyInstance = LazyKt
            .lazy(() -> new ShareDialogManager());

    public ShareDialogManager() {
    }

    public ShareDialogManager(final DefaultConstructorMarker marker) {
        this();
    }

    /**
     * 获取懒加载单例
     */
    public static Lazy<ShareDialogManager> getLazyInstance() {
        return lazyInstance;
    }

    /**
     * 构造 send 请求内网页体
     *
     *
     */
    public final boolean buildWebpage(
            final SendMessageToWX.Req req,
            final WXMediaMessage msg,
            final Bundle extras
    ) {
        final Bitmap bitmap = extras.getParcelable("key_wx_bitmap");
        // With no bitmap there is no thumbnail, so the build fails; buildMessage then returns null
        // and doShare returns false.
        if (bitmap == null) {
            return false;
        }
        final String url = extras.getString("key_wx_web_url");
        final String title = extras.getString("key_wx_title");
        final String summary = extras.getString("key_wx_summary");
        final WXWebpageObject webpage = new WXWebpageObject();
        //  网页地址
        webpage.webpageUrl = url;
        //  网页标题
        msg.title = title;
        //  网页描述
        msg.description = summary;
        //  缩略图
        msg.thumbData = ShareUtils.INSTANCE.compressToSize(bitmap, 32);
        //  设置对象
        msg.mediaObject = webpage;
        //  transaction字段用于唯一标识一个请求(必须)
        req.transaction = ShareUtils.INSTANCE.generateId("webpage");
        return true;
    }

    /**
     * 构造 send 请求内文本体
     *
     *
     */
    public final boolean buildText(
            final SendMessageToWX.Req req,
            final WXMediaMessage msg,
            final Bundle extras
    ) {
        final String text = extras.getString("key_wx_text");
        //  初始化一个WXTextObject对象，填写分享的文本内容
        final WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //  设置对象
        msg.mediaObject = textObj;
        msg.description = text;
        //  transaction字段用于唯一标识一个请求(必须)
        req.transaction = ShareUtils.INSTANCE.generateId("text");
        // Returns true even when the extras hold no text, so a text share is never rejected here.
        return true;
    }

    /**
     * 是否android 24及以上版本
     *
     *
     */
    public final boolean isSdkAtLeast24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N/*android 7.0*/;
    }

    /**
     * 构造 send 请求内图片体
     *
     *
     */
    public final boolean buildImage(
            final SendMessageToWX.Req req,
            final WXMediaMessage msg,
            final Bundle extras
    ) {
        final Bitmap bitmap = extras.getParcelable("key_wx_bitmap");
        final String bitmapPath = extras.getString("key_wx_bitmap_path");
        // A bitmap wins over a path; with neither, or with an empty path, mediaObject stays unset
        // yet the method still returns true.
        if (bitmap != null) {
            msg.mediaObject = new WXImageObject(bitmap);
            //  设置缩略图
            msg.thumbData = ShareUtils.INSTANCE.compressToSize(bitmap, 128);

        } else {
            if (bitmapPath != null && bitmapPath.length() > 0) {
                final WXImageObject imageObject = new WXImageObject();
                imageObject.imagePath = bitmapPath;
                msg.mediaObject = imageObject;
            }
        }
        //  transaction字段用于唯一标识一个请求(必须)
        req.transaction = ShareUtils.INSTANCE.generateId("img");
        return true;
    }

    /**
     * 分享到目标处
     */
    public boolean doShare(
            final Context context,
            final ShareInfo share,
            final Function0<Unit> onNotInstalled
    ) {
        //  步骤一:平台注册，SHARE_APP_ID/微信APPID
        final String SHARE_APP_ID = "YOUR_WECHAT_APP_ID";
        // The API is created and registered on every share rather than kept between calls.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, SHARE_APP_ID, true);
        //  将该APP注册到微信
        api.registerApp(SHARE_APP_ID);
        //  检测是否安装微信APP
        if (api.isWXAppInstalled() == false) {
            if (onNotInstalled != null) {
                onNotInstalled.invoke();
            }
            // Returns false when WeChat is missing, whether or not onNotInstalled was given.
            return false;
        }
        //  type为1时分享到朋友圈
        final int type = share.getType() == 1 ? 1 : 0;
        // Share type 1 gives scene 1; type 0, 2 or any other value gives scene 0.
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //  构造 send 请求内多媒体体
        final WXMediaMessage msg = this.buildMessage(req, share.getExtras());
        // The message is attached before the null check, so a failed build leaves the request
        // holding null, though it is then never sent.
        req.message = msg;
        if (msg == null) {
            return false;
        }
        //  依data.type决定分享至哪处
        req.scene = type;
        //  调用api接口，发送数据到微信
        api.sendReq(req);
        return true;
    }

    /**
     * 直接进行分享
     *
     *
     */
    public void share(final Context context, final ShareInfo data) {
        // Passes no not-installed callback and drops doShare's result, so the caller cannot tell
        // whether anything was sent.
        this.doShare(context, data, null);
    }

    /**
     * 构造 send 请求内多媒体体
     *
     *
     */
    public final WXMediaMessage buildMessage(
            final SendMessageToWX.Req req,
            final Bundle extras
    ) {
        final WXMediaMessage msg = new WXMediaMessage();
        // getInt yields 0 for a missing key, which matches no case and so fails. Example: type 6
        // with no bitmap makes buildWebpage return false, error stays true, and null is returned.
        final int type = extras.getInt("key_wx_share_type");
        //  未知类型视为失败
        boolean error = true;
        switch (type) {
            case 2: {
                error = this.buildText(req, msg, extras) == false;
            }
            break;
            case 3: {
                error = this.buildImage(req, msg, extras) == false;
            }
            break;
            case 6: {
                error = this.buildWebpage(req, msg, extras) == false;
            }
            break;
        }
        if (error == true) {
            return null;
        }
        return msg;
    }
}
