package app.ads.model.request.size;

/** Turns a request's start time (AdRequestParams.size) into the milliseconds it has taken so far, for the load events. */
public final class AdSizeMapper {
    public static final AdSizeMapper INSTANCE = new AdSizeMapper();

    private AdSizeMapper() {
    }

    public final long map(long start) {
        return System.currentTimeMillis() - start;
    }
}
