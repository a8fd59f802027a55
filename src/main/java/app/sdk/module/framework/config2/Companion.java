/*
 * Supplies app identity to AppInfoBase. Channel, permission list and device info are read from
 * Engine.AppSdk on every call, and the three endpoint getters return fixed service addresses.
 * getAppKey returns null, so callers must handle a missing key.
 */
package app.sdk.module.framework.config2;

import java.util.List;

import platform.core.Engine;
import app.info2.AppInfoBase;

public class Companion extends AppInfoBase {

    @Override
    public String getChannel() {
        return Engine.AppSdk.getChannelId2();
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public List<String> getPermissionList() {
        return Engine.AppSdk.getPermissions();
    }

    @Override
    public String getDeviceInfo() {
        return Engine.AppSdk.getDeviceInfo();
    }

    @Override
    public String getStarkUrl() {
        return "https://biz.service.example/phoenix/stark/put/6";
    }

    @Override
    public String getSimpleUrl() {
        return "https://biz.service.example/v1/simple/";
    }

    @Override
    public String getEventsUrl() {
        return "https://stat.service.example/phoenix/events/put/6";
    }
}
