/*
 * Declares an empty abstract base type that adds no state or behaviour.
 */
package app.bridge.base;

public abstract class BridgeBase {
}
