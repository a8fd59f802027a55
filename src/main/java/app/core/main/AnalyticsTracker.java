package app.core.main;

import app.cache.page.R;

/** The layout the interstitial ad screen shows under its ad. */
public final class AnalyticsTracker {
    public static final int interstitial_layout = R.layout.interstitial_layout;
}
