// Stand-in for update.core.download.DownloadActions (update engine, not served): the broadcast action of a finished package download.
package update.core.download;

public final class DownloadActions {

    private DownloadActions() {
    }

    /** The action the engine broadcasts, within the app, when a package of the app has downloaded. */
    public static String ACTION_DOWNLOAD_SUCCESS(String packageName) {
        return packageName + ".action.DOWNLOAD_SUCCESS";
    }
}
