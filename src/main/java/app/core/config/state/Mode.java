package app.core.config.state;

/**
 * Whether an ad request can be served: the ad load runner (app.ads.model.request.PermissionCallback) parses the
 * request's placement id, and a request without one cannot be asked of any ad SDK.
 */
public final class Mode {
    public enum Availability {
        AVAILABLE,
        UNAVAILABLE
    }

    private Mode() {
    }

    public static Availability parse(String placementId) {
        return placementId == null || placementId.isEmpty() ? Availability.UNAVAILABLE : Availability.AVAILABLE;
    }
}
