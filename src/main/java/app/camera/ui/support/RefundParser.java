/*
 * Parser lambda for refund replies. It passes the reply to Checks.parseRefund, which gives a
 * Refund for a JSON object and null for anything else.
 */
package app.camera.ui.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.support.Refund;

public final class RefundParser extends Lambda<Refund> implements Function1<Object, Refund> {
    public static final RefundParser INSTANCE = new RefundParser();

    public RefundParser() {
        super(1);
    }

    @Override
    public final Refund invoke(Object obj) {
        return Checks.refundOf(Checks.INSTANCE, obj);
    }
}
