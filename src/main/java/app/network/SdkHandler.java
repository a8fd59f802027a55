package app.network;

/** The SDK side of a request, told before a retry. */
public interface SdkHandler {
    void reset();
}
