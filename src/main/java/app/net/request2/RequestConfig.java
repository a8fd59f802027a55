package app.net.request2;

import android.content.Context;

import java.util.List;

/** What a request tells the back-end: the device, the app and the network. */
public class RequestConfig {
    public final DeviceInfo deviceInfo;
    public final AppInfo appInfo;
    public final NetworkState networkState;

    public RequestConfig(DeviceInfo deviceInfo, AppInfo appInfo, NetworkState networkState) {
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.networkState = networkState;
    }

    public static class NetworkState {
        public final String networkType;
        public final boolean vpnUsed;
        public final boolean proxyUsed;
        public final int installStatus;

        public NetworkState(String networkType, boolean vpnUsed, boolean proxyUsed, int installStatus) {
            this.networkType = networkType;
            this.vpnUsed = vpnUsed;
            this.proxyUsed = proxyUsed;
            this.installStatus = installStatus;
        }
    }

    public static class DeviceInfo {
        public final String localDeviceId, serverDeviceId, powerSource, language, region, apiCode, setting, chrome;
        public final boolean dockState, officialBuild, ndk;
        public final byte batteryLevel, batteryScale;
        public final long configTime, milliAfterBoot;
        public final short zoneOffset;
        public final int screenWidth, screenHeight, apiLevel;

        public DeviceInfo(Context context, String localDeviceId, String serverDeviceId, boolean dockState,
                byte batteryLevel, byte batteryScale, String powerSource, String language, String region,
                long configTime, short zoneOffset, int screenWidth, int screenHeight, int apiLevel, String apiCode,
                boolean officialBuild, boolean ndk, long milliAfterBoot, String setting, String chrome) {
            this.localDeviceId = localDeviceId;
            this.serverDeviceId = serverDeviceId;
            this.dockState = dockState;
            this.batteryLevel = batteryLevel;
            this.batteryScale = batteryScale;
            this.powerSource = powerSource;
            this.language = language;
            this.region = region;
            this.configTime = configTime;
            this.zoneOffset = zoneOffset;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.apiLevel = apiLevel;
            this.apiCode = apiCode;
            this.officialBuild = officialBuild;
            this.ndk = ndk;
            this.milliAfterBoot = milliAfterBoot;
            this.setting = setting;
            this.chrome = chrome;
        }
    }

    public static class AppInfo {
        public final String appKey, channel, sdkVersion, packageName, versionName, extra, signMd5, installer,
                carrierName, deviceId, sessionId;
        public final long firstInstallTime, lastUpdateTime;
        public final short extraFlag;
        public final List<String> permissions;

        public AppInfo(String appKey, String channel, String sdkVersion, String packageName, String versionName,
                String extra, String signMd5, String installer, long firstInstallTime, long lastUpdateTime,
                short extraFlag, List<String> permissions, String carrierName, String deviceId, String sessionId) {
            this.appKey = appKey;
            this.channel = channel;
            this.sdkVersion = sdkVersion;
            this.packageName = packageName;
            this.versionName = versionName;
            this.extra = extra;
            this.signMd5 = signMd5;
            this.installer = installer;
            this.firstInstallTime = firstInstallTime;
            this.lastUpdateTime = lastUpdateTime;
            this.extraFlag = extraFlag;
            this.permissions = permissions;
            this.carrierName = carrierName;
            this.deviceId = deviceId;
            this.sessionId = sessionId;
        }
    }
}
