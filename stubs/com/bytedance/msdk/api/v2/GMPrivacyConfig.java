// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): the app's privacy answers.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return false;
    }
}
