// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): Tencent (GDT) options of a request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
