/*
 * Lazy initializer that produces a LayoutInflater for the captured Context when first invoked. The
 * Context is held strongly for as long as this provider, or a lazy wrapping it, stays reachable.
 */
package app.core.ui.overlay;

import android.content.Context;
import android.view.LayoutInflater;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OverlayInflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
    public final Context context;

    public OverlayInflaterProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    @NotNull
    public final LayoutInflater invoke() {
        // LayoutInflater.from fetches the inflater system service bound to this Context.
        LayoutInflater from = LayoutInflater.from(context);
        return from;
    }
}
