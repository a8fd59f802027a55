package sdk.service.registry.api;

/**
 * The registry that the Application's privacy observers get, before the base context is attached,
 * to register their services in (PrivacyCallback.provideServiceRegistrant).
 */
public final class ServiceRegistry {
    public static final ServiceRegistry DEFAULT = new ServiceRegistry();
}
