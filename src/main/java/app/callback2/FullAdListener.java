/*
 * Extends AdEventListener with a shown event; close defaults to doing nothing.
 */
package app.callback2;

public interface FullAdListener extends AdEventListener {
    void onAdShown();

    default void close() {
    }
}
