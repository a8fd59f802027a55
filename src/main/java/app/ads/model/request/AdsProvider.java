package app.ads.model.request;

/** Why an ad request ended without an ad; AdPlacement pairs it with the SDK's own code and message. */
public enum AdsProvider {
    NOT_READY(1),
    TIMED_OUT(2),
    NO_ACTIVITY(3),
    LOAD_FAIL(4);

    public final int number;

    AdsProvider(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
