package app.core.common.sdk.splash;

/**
 * The handler class AppBootstrap.initSplash registers with the launch optimizer.
 */
public final class SplashHandler {
}
