/*
 * Callback interface that receives a PermissionItem when loading begins.
 */
package app.cache.loader;

public interface BeginCallback {
    void onBegin(PermissionItem permissionItem);
}
