/*
 * Read-only description of a login setup that handlers can query for credentials, endpoint parts,
 * mode, display details, extras and whether it is enabled.
 */
package app.login.core;

import android.os.Bundle;

import app.camera.ui.StringHelper;

public interface LoginConfig
{
    // Evaluated once when the interface is initialized.
    boolean begin$ = begin$();

    /**
     * Runs once when the interface is first initialized; the results of the three transform calls
     * are discarded, so only their effects matter, and the method always returns true.
     */
    static boolean begin$()
    {
        StringHelper.transform("");
        StringHelper.transform("");
        StringHelper.transform("");
        return true;
    }

    public abstract String getAppId();

    String getChannelId();

    public abstract Bundle getExtras();

    String getHost();

    public abstract int getMode();

    public abstract String getPath();

    public abstract String getSecret();

    public abstract int[] getSizes();

    public abstract String getTitle();

    public abstract boolean isEnabled();
}
