/*
 * Parses the goods reply into the shared cache in Checks and returns this app's group list, also
 * recording that group's equity version for purchase bodies.
 */
package app.camera.ui.support;

import com.data.VipGoodsGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoodsGroupsParser extends Lambda<List<? extends VipGoodsGroup>> implements Function1<Object, List<? extends VipGoodsGroup>> {
    public static final GoodsGroupsParser INSTANCE = new GoodsGroupsParser();

    public GoodsGroupsParser() {
        super(1);
    }

    @Override
    public final List<VipGoodsGroup> invoke(Object obj) {
        Checks.setGoodsCache(Checks.goodsGroups(Checks.INSTANCE, obj));
        List cachedGoods = (List)Checks.getGoodsCache().get(Checks.INSTANCE.getAppName());
        if (cachedGoods != null) {
            // parseGoodsGroups stores exactly one group in each list, so index 0 is always present
            // here.
            Checks.setEquityVersion(((VipGoodsGroup)cachedGoods.get(0)).getEquityVersion());
        }
        return cachedGoods;
    }
}
