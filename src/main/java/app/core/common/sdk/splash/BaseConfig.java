package app.core.common.sdk.splash;

/**
 * The values AppBootstrap.initBase starts the app SDK with (AppSdk.init). This build has no app id,
 * key or manifest channel of its own, so they keep their defaults.
 */
public final class BaseConfig {
    public int appId;
    public String appKey;
    public boolean resetInDebug;
    public String channel;
    public int env;
    public int types;
}
