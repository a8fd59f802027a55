package core.util.system.process;

import app.device.check.ProcessNameHelper;

/**
 * Which process the app runs in, for the privacy lifecycle of app.sdk.privacy.AdContainer.
 */
public final class Checks {

    public static String currentProcessName() {
        return ProcessNameHelper.getProcessName();
    }

    /** True in the app's default process: other processes are named "package:name". */
    public static boolean defaultFlag() {
        return !currentProcessName().contains(":");
    }
}
