package app.net.client.core;

import app.login.core.ErrorCallback;

/** Network-wide settings: the listener told about server error codes (none until one is set). */
public final class NetManager {
    public static ErrorCallback errorListener;

    public static ErrorCallback getErrorListener() {
        return errorListener;
    }
}
