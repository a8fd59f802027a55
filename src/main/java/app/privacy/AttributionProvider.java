/*
 * Reports the attribution outcome for a given Android context.
 */
package app.privacy;

import android.content.Context;

public interface AttributionProvider {
    Attribution getAttribution(Context context);
}
