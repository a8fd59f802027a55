/*
 * Immutable value holder for a refund: order id, whether the refund succeeded, a timestamp and a
 * signature. equals compares all four fields and hashCode combines the same four, so equal objects
 * hash alike. toString prints the fields in declaration order.
 */
package app.support;

import common.lang.util.TextUtils2;

/**
 * 退款订单结构类
 */
public final class Refund {

    public final String orderId;

    public final boolean refundResult;

    public final long timestamp;

    public final String signature;

    public Refund(String orderId,
                  boolean refundResult,
                  long timestamp,
                  String signature) {
        this.orderId = orderId;
        this.refundResult = refundResult;
        this.timestamp = timestamp;
        this.signature = signature;
    }


    public final boolean isRefundResult() {
        return this.refundResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Refund)) return false;
        Refund other = (Refund) o;
        // String fields are compared through TextUtils2.equal; the boolean and the long are
        // compared directly.
        if (!TextUtils2.equal(this.orderId, other.orderId)) return false;
        if (this.refundResult != other.refundResult) return false;
        if (this.timestamp != other.timestamp) return false;
        if (!TextUtils2.equal(this.signature, other.signature)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // Computes ((h(orderId)*31 + r)*31 + h(timestamp))*31 + h(signature), where r is 1 for a
        // successful refund and 0 otherwise.
        int result = orderId.hashCode();
        result = result * 31 + (refundResult ? 1 : 0);
        result = result * 31 + Long.hashCode(timestamp);
        result = result * 31 + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Refund(orderId=" + orderId + ", refundResult=" + refundResult + ", timestamp=" + timestamp + ", signature=" + signature + ")";
    }

}
