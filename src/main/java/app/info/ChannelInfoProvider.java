/*
 * Exposes channel, device, key, version and install details through one shared instance. Each
 * override hands off to PrefStore for stored values, to ContextHelper for the channel name, or to
 * PackageHelper for package metadata read through the inherited context.
 */
package app.info;

import java.util.List;

import app.device.check.PackageHelper;

public class ChannelInfoProvider extends BaseChannelProvider {
    /**
     * Created eagerly when the class loads; getInstance returns this same object to every caller.
     */
    public static ChannelInfoProvider INSTANCE = new ChannelInfoProvider();

    public static ChannelInfoProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getChannelId() {
        return PrefStore.readChannelId();
    }

    @Override
    public String getChannelName() {
        return ContextHelper.readChannelName(getContext());
    }

    @Override
    public long getCacheTime() {
        return PrefStore.getCacheTime();
    }

    @Override
    public String getDeviceId() {
        return PrefStore.getDeviceId();
    }

    @Override
    public List<String> getKeys() {
        return PrefStore.getKeys();
    }

    @Override
    public boolean isFirstLaunch() {
        return PrefStore.isFirstRun();
    }

    @Override
    public String getPackageAppName() {
        return PackageHelper.getAppName(getContext());
    }

    @Override
    public long getLastUpdateTime() {
        return PackageHelper.getLastUpdateTime(getContext());
    }

    @Override
    public String getAppKey() {
        return PrefStore.getAppKey();
    }

    @Override
    public boolean isAdsEnabled() {
        return PrefStore.isAdsEnabled();
    }

    @Override
    public long getStoredVersion() {
        return PrefStore.getStoredVersion();
    }

    @Override
    public boolean isVersionCompatible() {
        // A stored version of 0 is treated as no recorded version and passes. Otherwise it must
        // equal the inherited getVersionCode: stored 12 with current 12 gives true, and stored 11
        // with current 12 gives false.
        long storedVersion = getStoredVersion();
        return storedVersion == 0 || storedVersion == getVersionCode();
    }

    @Override
    public long getInstallTime() {
        return PackageHelper.getFirstInstallTime(getContext());
    }
}
