/*
 * Zero-argument function whose invoke returns a new empty ArrayList; OrderPayActivity uses it as
 * the lazy initializer for its mutable cached order list.
 */
package painter;

import com.data.VipOrder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderListSupplier extends Lambda<List<VipOrder>>
        implements Function0<List<VipOrder>> {
    public static final OrderListSupplier INSTANCE = new OrderListSupplier();

    public OrderListSupplier() {
        super(0);
    }

    @Override
    public final List<VipOrder> invoke() {
        return new ArrayList<>();
    }
}
