// Stand-in for deviceid.api.DeviceIdProvider (an outside device-id SDK): the log upload hook it provides.
package deviceid.api;

public interface DeviceIdProvider {
    /** Uploads one log payload; true when it was taken. */
    boolean logCollect(String payload);
}
