package app.cache.loader;

/** What a loader hands to BeginCallback.onBegin when its ad starts to pay out (the reward of a rewarded video). */
public interface BeginMarker extends PermissionItem {
}
