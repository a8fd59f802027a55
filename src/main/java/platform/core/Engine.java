package platform.core;

import android.content.Context;

import app.device.check.ProcessNameHelper;

/**
 * Holds AppSdk, the values the crash reporter is set up with; it hands on to
 * app.cache.strings.AppSdk.
 */
public final class Engine {
    private Engine() {
    }

    public static final class AppSdk {
        private AppSdk() {
        }

        public static String getChannelId2() {
            return app.cache.strings.AppSdk.getChannelId2();
        }

        public static String getVersionName2() {
            return app.cache.strings.AppSdk.getVersionName2();
        }

        /** The device string the crash reports and the SDK's config send. */
        public static String getDeviceInfo() {
            return app.identity.FingerprintBuilder.buildFingerprint(app.cache.strings.AppSdk.getContext());
        }

        /** The permissions the app asks for in its manifest. */
        public static java.util.List<String> getPermissions() {
            Context context = app.cache.strings.AppSdk.getContext();
            try {
                String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                return asked == null ? new java.util.ArrayList<>() : java.util.Arrays.asList(asked);
            } catch (Exception e) {
                return new java.util.ArrayList<>();
            }
        }

        public static boolean isDebugMode() {
            return app.cache.strings.AppSdk.isDebug();
        }

        public static Context getContext() {
            return app.cache.strings.AppSdk.getContext();
        }

        /** The client id, that is the app's unique id. */
        public static String getCid() {
            return app.cache.strings.AppSdk.getUniqueId();
        }

        /** Reports are uploaded only from the main process, whose name is the package name. */
        public static boolean getUploadProcess() {
            Context context = app.cache.strings.AppSdk.getContext();
            String name = ProcessNameHelper.getProcessName();
            return context != null && context.getPackageName().equals(name);
        }
    }
}
