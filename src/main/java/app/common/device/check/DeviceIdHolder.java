package app.common.device.check;

/** The device id the back-end gave this device; null until it gives one. */
public final class DeviceIdHolder {
    public static volatile String serverDeviceId;

    private DeviceIdHolder() {
    }
}
