package app.logging;

import app.device.check.ByteSwapper;

public class ServiceActions {
    public static final String actionStart = ByteSwapper.toText(new byte[0]);
    public static final String actionStop = ByteSwapper.toText(new byte[0]);
    public static final String actionInit = ByteSwapper.toText(new byte[0]);
    public static final String actionBind = ByteSwapper.toText(new byte[0]);
    public static final String actionBundle = ByteSwapper.toText(new byte[0]);
    public static final String actionSend = ByteSwapper.toText(new byte[0]);
    public static final String actionFilter = ByteSwapper.toText(new byte[0]);
    public static final String actionSchedule = ByteSwapper.toText(new byte[0]);
    public static final String actionToggle = ByteSwapper.toText(new byte[0]);
    public static final String actionParcel = ByteSwapper.toText(new byte[0]);
}
