/*
 * Implements the tracker callbacks from Cache2 and BoolCallback. setUserId passes non-null ids to
 * VipStatusManager, and setVip ignores its flag. report walks an event's parameter map and, while
 * the engine is in debug mode, skips one fixed key for events named main in any letter case. An
 * exception on one entry is swallowed and the loop moves to the next.
 */
package app.sdk.module.framework.config2;

import android.text.TextUtils;

import java.util.Map;

import app.account.login.VipStatusManager;
import platform.core.Engine;
import framework.config2.AnalyticsTracker.BoolCallback;
import app.config6.Cache2;

public class AnalyticsTracker implements Cache2.StringCallback, Cache2.ResultHandler, BoolCallback {

    @Override
    public void setUserId(String userId) {
        if (userId == null){
            return ;
        }
        VipStatusManager.INSTANCE.setUserId(userId);
    }

    @Override
    public void setVip(boolean isVip) {
    }

    @Override
    public void report(String eventName, Map<String, String> params) {
        if (params != null && !params.isEmpty()){
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    if (Engine.AppSdk.isDebugMode() && eventName.equalsIgnoreCase("main") && !TextUtils.isEmpty(entry.getKey()) && TextUtils.equals(entry.getKey(), "ZGpEn2H")) {
                        continue ;
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }
}
