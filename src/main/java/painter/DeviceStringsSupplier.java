/*
 * Supplies a fresh main-thread coroutine scope each time it is invoked; OrderPayActivity passes
 * the shared INSTANCE to a lazy holder, so only one scope per activity is created.
 */
package painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DeviceStringsSupplier extends Lambda<CoroutineScope>
        implements Function0<CoroutineScope> {
    public static final DeviceStringsSupplier INSTANCE = new DeviceStringsSupplier();

    public DeviceStringsSupplier() {
        super(0);
    }

    @Override
    public final CoroutineScope invoke() {
        return CoroutineScopeKt.MainScope();
    }
}
