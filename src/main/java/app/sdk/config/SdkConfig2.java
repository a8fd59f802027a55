/*
 * Holds two mutable static strings: a relative path built with File.separator, and a key.
 */
package app.sdk.config;

import java.io.File;

public class SdkConfig2 {
    public static String sdkPath = "tencent" + File.separator + "mobileqq" + File.separator + "opensdk";
    public static String keyRestoreLandscape = "key_restore_landscape";
}
