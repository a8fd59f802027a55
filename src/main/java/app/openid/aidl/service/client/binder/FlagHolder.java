/*
 * Two process-wide mutable static boolean flags, false until assigned.
 */
package app.openid.aidl.service.client.binder;

public class FlagHolder {
    public static boolean enabledFlag;
    public static boolean secondFlag;
}
