package app.cache.worker;

import com.data.VipOrder;

import u91au93fu93f.u91au930.u924u930u93fu93fu93eu94d.u924u930u924u930u91a.u924u924u91au91au930u924u930_2;
import u91au93fu93f.u91au930u924u915u915u93fu93eu94d_2;
import u91au93fu93f.u924u930u93fu93fu93eu94d_2;
import u91au93fu93f.u930u915u94d.u924u915u915u94d.u91au93eu930u930u91au93fu930u924_2;

import app.support.Refund;
import app.main.support.StringDecoder;
import app.order.callback.OrderResultCallback;
import app.order.callback.OrderSubmitCallback;
import app.core.ui.overlay.ContextProvider;

import u930u930.u924u930u924u930u91a.u915u930u94du94du915u915u93fu93f;
import u930u930.u924u930u924u930u91a.u91au930u93eu93fu93fu93fu930u94d_2;
import u930u930.u924u930u924u930u91a.u930u915u930u93eu94du915u94du94du930_2;
import u930u930.u924u930u924u930u91a.u930u930u930u91au91au91au94d;

public final class OrderSubmitter extends BasePresenter implements OrderSubmitCallback {

    @Override
    public void submitOrder(VipOrder order, String name, String phone,
                            String address, int quantity, String note) {
        final class SubmitBlock extends u924u924u91au91au930u924u930_2
                implements u91au93eu930u930u91au93fu930u924_2<u915u930u94du94du915u915u93fu93f, u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<? super u91au930u924u915u915u93fu93eu94d_2>, Object> {

            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = u91au93fu93f.u91au930.u930u915u94du93eu93fu930u94d.u924u915u915u94d.तकक्();
                OrderResultCallback callback = null;

                switch (label) {
                    case 0:
                        u924u930u93fu93fu93eu94d_2.ताि्चकक(result);
                        try {
                            u91au930u93eu93fu93fu93fu930u94d_2 dispatcher =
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
                            return u91au930u924u915u915u93fu93eu94d_2.तरतरच;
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
                            return u91au930u924u915u915u93fu93eu94d_2.तरतरच;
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

                return u91au930u924u915u915u93fu93eu94d_2.तरतरच;
            }

            public SubmitBlock(u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<? super SubmitBlock> continuation) {
                super(2, (u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2) continuation);
            }

            @Override
            public final u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<u91au930u924u915u915u93fu93eu94d_2> create(Object result,
                                                                                 u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<?> continuation) {
                return (u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<u91au930u924u915u915u93fu93eu94d_2>) (u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2) new SubmitBlock((u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2) continuation);
            }

            @Override
            public final Object invoke(u915u930u94du94du915u915u93fu93f scope,
                                       u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2<? super u91au930u924u915u915u93fu93eu94d_2> param) {
                return ((SubmitBlock) (Object) create(scope, param)).invokeSuspend(u91au930u924u915u915u93fu93eu94d_2.तरतरच);
            }
        }
        launch(new SubmitBlock(null));
    }
}
