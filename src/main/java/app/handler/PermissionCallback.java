/*
 * Marker type that both decorators implement, so PermissionItem.wrap returns handlers that are
 * already wrapped unchanged.
 */
package app.handler;

public interface PermissionCallback extends Thread.UncaughtExceptionHandler {
}
