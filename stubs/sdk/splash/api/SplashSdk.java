// Stand-in for the outside splash-ad SDK (sdk.splash.api), which cannot be had: it keeps its id provider and source and shows no ad.
package sdk.splash.api;

public final class SplashSdk {
    private static Object idProvider;
    private static SplashSource source;

    private SplashSdk() {
    }

    public static void setIdProvider(Object provider) {
        idProvider = provider;
    }

    public static void setSource(SplashSource splashSource) {
        source = splashSource;
    }

    public static SplashSource getSource() {
        return source;
    }
}
