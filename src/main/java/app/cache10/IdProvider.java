package app.cache10;

/**
 * The id source that SdkHelper hands, through AppBootstrap, to the splash and report SDKs.
 */
public final class IdProvider {
}
