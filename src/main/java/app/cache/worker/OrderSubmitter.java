package app.cache.worker;

import com.data.VipOrder;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import u91au93fu93f.u924u930u93fu93fu93eu94d_2;
import kotlin.jvm.functions.Function2;

import app.support.Refund;
import app.main.support.StringDecoder;
import app.order.callback.OrderResultCallback;
import app.order.callback.OrderSubmitCallback;
import app.core.ui.overlay.ContextProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import u930u930.u924u930u924u930u91a.u930u915u930u93eu94du915u94du94du930_2;
import u930u930.u924u930u924u930u91a.u930u930u930u91au91au91au94d;

public final class OrderSubmitter extends BasePresenter implements OrderSubmitCallback {

    @Override
    public void submitOrder(VipOrder order, String name, String phone,
                            String address, int quantity, String note) {
        final class SubmitBlock extends SuspendLambda
                implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {

            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = u91au93fu93f.u91au930.u930u915u94du93eu93fu930u94d.u924u915u915u94d.तकक्();
                OrderResultCallback callback = null;

                switch (label) {
                    case 0:
                        u924u930u93fu93fu93eu94d_2.ताि्चकक(result);
                        try {
                            CoroutineDispatcher dispatcher =
                                    u930u930u930u91au91au91au94d.ताि्चकक();
                            SubmitOrderWorker worker = new SubmitOrderWorker(order, name, phone, address, quantity, note, null);
                            label = 1;
                            result = u930u915u930u93eu94du915u94du94du930_2.तततरिचार(
                                    dispatcher,
                                    worker,
                                    this
                            );

                            if (result == suspended) {
                                return suspended;
                            }
                        } catch (Exception e) {
                            ContextProvider provider = OrderSubmitter.this.getContextProvider();
                            if (provider instanceof OrderResultCallback) {
                                callback = (OrderResultCallback) provider;
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            e.printStackTrace();
                            return Unit.INSTANCE;
                        }
                        break;
                    case 1:
                        try {
                            u924u930u93fu93fu93eu94d_2.ताि्चकक(result);
                        } catch (Exception e) {
                            ContextProvider provider = OrderSubmitter.this.getContextProvider();
                            if (provider instanceof OrderResultCallback) {
                                callback = (OrderResultCallback) provider;
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            e.printStackTrace();
                            return Unit.INSTANCE;
                        }
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.transform(""));
                }

                try {
                    Refund refund = (Refund) result;
                    ContextProvider provider = OrderSubmitter.this.getContextProvider();
                    OrderResultCallback orderCallback = null;
                    if (provider instanceof OrderResultCallback) {
                        orderCallback = (OrderResultCallback) provider;
                    }
                    if (orderCallback != null) {
                        boolean isSuccess = refund != null && refund.isRefundResult();
                        orderCallback.onResult(isSuccess);
                    }
                } catch (Exception e) {
                    ContextProvider innerProvider = OrderSubmitter.this.getContextProvider();
                    if (innerProvider instanceof OrderResultCallback) {
                        callback = (OrderResultCallback) innerProvider;
                    }
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    e.printStackTrace();
                }

                return Unit.INSTANCE;
            }

            public SubmitBlock(kotlin.coroutines.Continuation<? super SubmitBlock> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(Object result,
                                                                                 kotlin.coroutines.Continuation<?> continuation) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SubmitBlock((kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final Object invoke(CoroutineScope scope,
                                       kotlin.coroutines.Continuation<? super Unit> param) {
                return ((SubmitBlock) (Object) create(scope, param)).invokeSuspend(Unit.INSTANCE);
            }
        }
        launch(new SubmitBlock(null));
    }
}
