package app.core.vip.purchase.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The purchase manager's timer: arg1 1000 checks the VIP rights again (arg2 1: with the result handed on),
 * arg1 2000 reads them from the server again with the result handed on.
 */
public final class TimerHandler extends Handler {
    private final PurchaseManager manager;

    public TimerHandler(PurchaseManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 1000) {
            PurchaseManager.startPurchaseDefault(manager, msg.arg2 == 1, null, 2, null);
        } else if (msg.arg1 == 2000) {
            PurchaseManager.refreshRights(manager, true);
        }
    }
}
