/*
 * Adapts Checks.parseOrderPage to the parser slot of requestSync. It returns a page of orders when
 * the reply signature verifies, else null.
 */
package app.camera.ui.support;

import com.data.VipOrder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.net.api.request.PageResult;

public final class OrderPageParser extends Lambda<PageResult<VipOrder>> implements Function1<Object, PageResult<VipOrder>> {
    public static final OrderPageParser INSTANCE = new OrderPageParser();

    public OrderPageParser() {
        super(1);
    }

    @Override
    public final PageResult<VipOrder> invoke(Object obj) {
        return Checks.orderPage(Checks.INSTANCE, obj);
    }
}
