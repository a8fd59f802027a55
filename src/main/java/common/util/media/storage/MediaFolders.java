package common.util.media.storage;

import common.storage.config.paths.AppFolder;

/**
 * Name of the app's own folder under the shared media directories.
 */
public final class MediaFolders {
    private MediaFolders() {
    }

    public static String getFolderName() {
        return AppFolder.getFolderName();
    }
}
