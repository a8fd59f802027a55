/*
 * Callback contract for an ad's dismissal or an error described by a TypeDescriptor.
 */
package app.callback2;

import app.startup.tasks.TypeDescriptor;

public interface AdEventListener{
    void onAdDismissed();
    void onAdError(TypeDescriptor error );
}
