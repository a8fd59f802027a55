/*
 * Handles the banner-type reply on the forced or stale path of getBannerTypes. It first writes the
 * reply to the promotion cache with a new timestamp, then parses it. The save happens even when
 * parsing yields null, as for an array with no "list" entry.
 */
package app.ai.paint;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.BannerInfo;

public final class PermissionCallback$5
        extends Lambda<ArrayList<BannerInfo>> implements Function1<Object, ArrayList<BannerInfo>> {
    public static final PermissionCallback$5 INSTANCE = new PermissionCallback$5();

    @Override
    public final ArrayList<BannerInfo> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PermissionCallback.savePromotions(PermissionCallback.instance, it);
        return PermissionCallback.parsePromotions(PermissionCallback.instance, it);
    }

    public PermissionCallback$5() {
        super(1);
    }

}
