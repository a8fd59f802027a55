package app.activator.events;

/**
 * The serializer type that LifecycleTracker keeps for its foreground events.
 */
public interface FlatBufferSerializer {
}
