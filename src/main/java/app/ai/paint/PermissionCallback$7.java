/*
 * Handles the banner-type reply for the fallback in getBannerTypes, used when the timestamp is
 * fresh but the cache file gave nothing. It only parses the reply and writes neither the cache
 * file nor a timestamp.
 */
package app.ai.paint;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.BannerInfo;

public final class PermissionCallback$7
        extends Lambda<ArrayList<BannerInfo>> implements Function1<Object, ArrayList<BannerInfo>> {
    public static final PermissionCallback$7 INSTANCE = new PermissionCallback$7();

    @Override
    public final ArrayList<BannerInfo> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return PermissionCallback.parsePromotions(PermissionCallback.instance, it);
    }

    public PermissionCallback$7() {
        super(1);
    }

}
