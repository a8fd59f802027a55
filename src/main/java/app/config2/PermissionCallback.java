/*
 * Exposes three string constants, each produced once at class load by ByteSwapper.toText from a
 * byte array.
 */
package app.config2;

import app.device.check.ByteSwapper;

public class PermissionCallback {

    public static final String geo = ByteSwapper.toText(new byte[]{});
    public static final String overview = ByteSwapper.toText(new byte[]{});
    public static final String camera = ByteSwapper.toText(new byte[]{});
}
