/*
 * Static debug switch; loading the class calls StringHelper.transform once, before any use.
 */
package app.startup.tasks;

import app.camera.ui.StringHelper;

public class DebugUtils {

    static {
        StringHelper.transform("");
    }

    /**
     * 空实现
     */
    public static void setDebugEnabled(final boolean isDebuggable) {
    }
}
