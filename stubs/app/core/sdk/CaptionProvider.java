// Stand-in for the push SDK's caption provider interface (outside push client, not served).
package app.core.sdk;

import android.content.Context;

/** Gives the push SDK the caption (request header text) for a URL. */
public interface CaptionProvider {
    String getCaption(Context context, String url);
}
