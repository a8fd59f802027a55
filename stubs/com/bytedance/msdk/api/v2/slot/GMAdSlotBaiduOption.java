// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): Baidu options of a request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
