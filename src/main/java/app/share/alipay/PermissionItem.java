package app.share.alipay;

import java.util.Map;

/** The result map of an Alipay payV2 call; resultStatus says how the payment ended. */
public final class PermissionItem {
    private final String resultStatus;

    public PermissionItem(Map<String, String> result) {
        this.resultStatus = result == null ? null : result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
