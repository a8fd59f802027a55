// Stand-in for sdk.base.Engine.AppSdk (app SDK, not served): its default notification icon.
package sdk.base.Engine;

/** The SDK's defaults; here only the small icon of its notifications, the system download icon. */
public final class AppSdk {
    private AppSdk() {
    }

    public static int getDefaultIcon() {
        return android.R.drawable.stat_sys_download_done;
    }
}
