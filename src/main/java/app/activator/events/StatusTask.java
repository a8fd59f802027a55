package app.activator.events;

/**
 * Marker interface with no methods; implementers carry only the type.
 */
public interface StatusTask {
}
