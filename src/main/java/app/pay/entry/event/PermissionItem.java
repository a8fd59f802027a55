package app.pay.entry.event;

/** Marker type of the push entry's shared instance (PushSingleton); it declares no members. */
public interface PermissionItem {
}
