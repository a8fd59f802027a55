/*
 * Declares one no-argument, no-result method for reporting an ad dismissal.
 */
package app.callback2;

public interface DismissCallback {
    void onAdDismissed();
}
