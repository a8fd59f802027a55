// Stand-in for the outside native ANR capture library (org.hera.crash.ndk), which cannot be had; no native code is loaded.
package org.hera.crash.ndk;

public final class ANRCapture {
    private ANRCapture() {
    }

    public static void nativeInit() {
    }
}
