package app.cache.model2;

import android.content.Context;

/** Per-download notification step of the service: this app shows no download notification. */
public class NestedGridDelegate {
    public final Context context;

    public NestedGridDelegate(Context context) {
        this.context = context;
    }

    public void refresh() {
    }
}
