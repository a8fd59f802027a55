package app.Companion.core.billing;

import com.data.VipGoodsGroup;

import java.util.List;

import app.camera.ui.support.Checks;

/**
 * The VIP goods the web page lists; hands on to Checks.fetchGoods.
 */
public final class GoodsRepository {

    public static final GoodsRepository INSTANCE = new GoodsRepository();

    private GoodsRepository() {
    }

    /**
     * With refresh false a cached list is answered when there is one; otherwise the goods are
     * requested from the server. Runs the request on the calling thread.
     */
    public List<VipGoodsGroup> getGoodsList(boolean refresh) {
        return Checks.INSTANCE.fetchGoods(refresh);
    }
}
