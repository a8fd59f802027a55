package framework.config2;

/** The SDK's user-state callbacks (app.sdk.module.framework.config2.AnalyticsTracker implements them). */
public class AnalyticsTracker {
    public interface BoolCallback {
        void setVip(boolean isVip);
    }
}
