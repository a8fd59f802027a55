// Stand-in for the outside report SDK's settings (sdk.report.core.config), which cannot be had.
package sdk.report.core.config;

public final class ReportConfig {
    private ReportConfig() {
    }

    /** Settings handed to the report SDK at start-up. */
    public static final class Keys {
        private Condition condition;
        private boolean enabled;
        private int timeout;

        public void init(Condition condition) {
            this.condition = condition;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /** Debug reporting is on only when it is enabled. */
        public boolean isDebug() {
            return enabled;
        }
    }

    /** Asked by the SDK whether reporting may go on. */
    public interface Condition {
        boolean isMet();
    }

    /** What the app tells the SDK about itself. */
    public interface ReportInfo {
        String getAppKey();
    }
}
