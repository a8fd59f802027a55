package app.sdk.analytics;

import app.info2.AppInfo;

/** The app's description for the analytics plugins, named by its class and made by the bootstrap. */
public interface AppInfoProvider extends AppInfo {
}
