/*
 * Enumerates the two attribution outcomes passed to attribution guards and listeners.
 */
package app.privacy;

public enum Attribution {
    UNNATURAL(0),
    NATURAL(1);

    Attribution(int value) {
    }
}
