package ads.mediation.ecpm;

/** The ad formats whose network and type EcpmUtils maps (by position). */
public enum AnalyticsTracker {
    SPLASH, INTERSTITIAL, BANNER, NATIVE, DRAW, FULL_SCREEN, REWARD, FEED
}
