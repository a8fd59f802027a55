/*
 * Same single-method shape as DismissCallback, yet an unrelated type, so neither substitutes.
 */
package app.callback2;

public interface DismissListener {
    void onAdDismissed();
}
