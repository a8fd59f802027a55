// Stand-in for the outside ad mediation SDK (org.trade.mediation), which cannot be had; no ads are loaded.
package org.trade.mediation.runtime;

public final class MediationInitializer {
    public static final MediationInitializer INSTANCE = new MediationInitializer();

    private boolean adsSwitch;

    private MediationInitializer() {
    }

    public void setAdsSwitch(boolean on) {
        adsSwitch = on;
    }
}
