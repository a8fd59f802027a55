package app.info2;

import java.util.List;

/** What an analytics plugin is told about the app and the device. */
public interface AppInfo {
    String getChannel();

    int getVersionCode();

    String getVersionName();

    String getImei();

    List<String> getPermissions();

    String getAndroidId();

    String getPrefix();

    String getSdk();

    boolean isDebug();

    String getAppId();

    String getPackageName();
}
