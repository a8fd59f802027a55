// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): the base of a mediation ad; a plain placeholder ad
// carries no eCPM of a shown ad.
package com.bytedance.msdk.api.base;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public abstract class TTLoadBase {
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
