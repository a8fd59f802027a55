/*
 * Holds the action names used by the JavaScript bridge as plain string literals, each spelled the
 * same as its camel-case field name. Code that compares an incoming action string with these
 * fields matches only on these exact, case-sensitive spellings.
 */
package app.bridge.api;

/**
 * 桥接JS方法
 */
public class BridgeActions {
    public static String CHECK_IS_INSTALLED = "checkIsInstalled";
    public static String GET_VERSION_CODE = "getVersionCode";
    public static String GET_VERSION_NAME = "getVersionName";
    public static String GET_TEXT_FILE_CONTENT = "getTextFileContent";
    public static String CLOSE_PAGE = "closePage";
    public static String GET_CLIENT_ID = "getClientId";
    public static String CLEAN_CACHE = "cleanCache";
    public static String GET_CLOUD_PROP_FILE_ATTRIBUTE = "getCloudPropFileAttribute";
    public static String GET_CLOUD_ATTRIBUTE = "getCloudAttribute";
    public static String CUSTOM_ACTION = "customAction";
    public static String COPY_CLIPBOARD = "copyClipboard";
    public static String SHOW_TOAST = "showToast";
    public static String GET_SYSTEM_INFO = "getSystemInfo";
    public static String EMAIL_TO = "emailTo";
    public static String PLAY_AUDIO = "playAudio";
    public static String PLAY_VIDEO = "playVideo";
}
