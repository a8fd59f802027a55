/*
 * Holds one share target: a numeric type, a display name, and the package and activity class used
 * to build an explicit intent. It is Serializable so it can be passed between components.
 */
package app.share.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareData implements Serializable {
    public int type;
    public String appName;
    public String packageName;
    public String className;

    public ShareData() {}

    public final String getClassName() {
        return className;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAppName() {
        return appName;
    }

    public final int getType() {
        return type;
    }

    /**
     * Kotlin default-argument bridge: each set bit of mask swaps one argument for its default. Bit
     * 1 sets type to 0, and bits 2, 4 and 8 set the three strings to null, so mask 6 nulls appName
     * and packageName.
     */
    public ShareData(int type, String appName, String packageName, String className, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? null : appName, (mask & 4) != 0 ? null : packageName,
                (mask & 8) != 0 ? null : className);
    }

    public ShareData(int type, String appName, String packageName, String className) {
        this();
        this.type = type;
        this.appName = appName;
        this.packageName = packageName;
        this.className = className;
    }
}
