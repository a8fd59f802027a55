package app.core.startup;

import com.ai.app.CameraApp;

import app.device.check.ProcessNameHelper;

/**
 * Tells whether start-up work that belongs to the main process may run here: only in the process
 * named after the package.
 */
public final class BrilaTra {

    public boolean isEnabled() {
        String packageName = CameraApp.getGlobalContext().getPackageName();
        return packageName.equals(ProcessNameHelper.getProcessName());
    }
}
