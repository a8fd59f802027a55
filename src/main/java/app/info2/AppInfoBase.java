package app.info2;

import java.util.List;

/**
 * What the app SDK's reporting is told about the app: channel, key, permissions, the device and
 * the addresses it reports to.
 */
public abstract class AppInfoBase {
    public abstract String getChannel();

    public abstract String getAppKey();

    public abstract List<String> getPermissionList();

    public abstract String getDeviceInfo();

    public abstract String getStarkUrl();

    public abstract String getSimpleUrl();

    public abstract String getEventsUrl();
}
