/*
 * Holds the one shared PermissionItem instance, and its private constructor blocks creating any
 * other.
 */
package app.push.entry;

import app.pay.entry.event.PermissionItem;

public final class PushSingleton implements PermissionItem {
    public static final PushSingleton INSTANCE = new PushSingleton();

    private PushSingleton() {
    }
}
