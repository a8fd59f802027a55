// Stand-in for the outside device-id SDK's settings (deviceid.config), which cannot be had: the sandbox gateway is off.
package deviceid.config;

public final class DeviceIdConfig {
    private DeviceIdConfig() {
    }

    public static boolean isSandbox() {
        return false;
    }
}
