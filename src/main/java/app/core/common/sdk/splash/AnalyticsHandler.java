package app.core.common.sdk.splash;

/**
 * The handler class AppBootstrap.initAnalytics registers with the analytics SDK.
 */
public final class AnalyticsHandler {
}
