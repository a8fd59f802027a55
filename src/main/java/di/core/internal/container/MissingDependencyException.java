package di.core.internal.container;

/**
 * Thrown when a type is asked of the registry and nothing is registered for it.
 */
public final class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String typeName) {
        super(typeName);
    }
}
