package app.cache.worker;

import com.data.VipOrder;

import u91au93fu93f.u91au930.u915u930u93fu924u94du93e_2;
import u91au93fu93f.u91au930.u924u930u93fu93fu93eu94d.u924u930u924u930u91a.u924u924u91au91au930u924u930_2;
import u91au93fu93f.u91au930u924u915u915u93fu93eu94d_2;
import u91au93fu93f.u924u930u93fu93fu93eu94d_2;
import u91au93fu93f.u930u915u94d.u924u915u915u94d.u91au93eu930u930u91au93fu930u924_2;

import app.main.support.api.OrderRepository;
import app.support.Refund;
import app.main.support.StringDecoder;

import u930u930.u924u930u924u930u91a.u915u930u94du94du915u915u93fu93f;

public final class SubmitOrderWorker
        extends u924u924u91au91au930u924u930_2
        implements u91au93eu930u930u91au93fu930u924_2<u915u930u94du94du915u915u93fu93f, u915u930u93fu924u94du93e_2<? super Refund>, Object> {

    public int label;
    public final VipOrder val$order;
    public final String val$name;
    public final String val$phone;
    public final String val$address;
    public final int val$quantity;
    public final String val$note;

    public SubmitOrderWorker(VipOrder order, String name, String phone,
                              String address, int quantity, String note,
                              u915u930u93fu924u94du93e_2<? super SubmitOrderWorker> cont) {
        super(2, (u915u930u93fu924u94du93e_2) cont);
        this.val$order = order;
        this.val$name = name;
        this.val$phone = phone;
        this.val$address = address;
        this.val$quantity = quantity;
        this.val$note = note;
    }

    @Override
    public final u915u930u93fu924u94du93e_2<u91au930u924u915u915u93fu93eu94d_2> create(Object result,
                                                                   u915u930u93fu924u94du93e_2<?> cont) {
        return (u915u930u93fu924u94du93e_2<u91au930u924u915u915u93fu93eu94d_2>) (u915u930u93fu924u94du93e_2) new SubmitOrderWorker(val$order, val$name, val$phone,
                val$address, val$quantity, val$note, (u915u930u93fu924u94du93e_2) cont);
    }

    @Override
    public final Object invoke(u915u930u94du94du915u915u93fu93f scope,
                               u915u930u93fu924u94du93e_2<? super Refund> cont) {
        return ((SubmitOrderWorker) (Object) create(scope, cont)).invokeSuspend(u91au930u924u915u915u93fu93eu94d_2.तरतरच);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        u91au93fu93f.u91au930.u930u915u94du93eu93fu930u94d.u924u915u915u94d.तकक्();

        if (label != 0) {
            throw new IllegalStateException(StringDecoder.transform(""));
        }

        u924u930u93fu93fu93eu94d_2.ताि्चकक(result);
        return OrderRepository.INSTANCE.submitOrder(
                val$order,
                val$name,
                val$phone,
                val$address,
                val$quantity,
                val$note
        );
    }
}
