// Stand-in for the outside splash-ad SDK's source interface (sdk.splash.api), which cannot be had.
package sdk.splash.api;

public interface SplashSource {
    String getSlotId();

    String getAppName();

    String getAppId();

    String getChannel();
}
