/*
 * Concrete request parameters given to CacheLoader; it forwards all six values to AdRequestParams
 * and then null-checks key, url and origin.
 */
package app.cache.loader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import core.util.strings.StringDecoder;

import app.ads.model.request.AdRequestParams;

public final class PageRequest extends AdRequestParams {
    public PageRequest(@NotNull String key, @NotNull String label, @NotNull String url, @NotNull String origin, long timeout, @Nullable Long requestTime) {
        super(key, label, url, origin, timeout, requestTime);

        // These checks run only after super() has taken the values; label is not checked here, and
        // requestTime may be null.
        Intrinsics.checkNotNullParameter(key, StringDecoder.transform(
                ""));

        Intrinsics.checkNotNullParameter(url, StringDecoder.transform(
                ""));

        Intrinsics.checkNotNullParameter(origin, StringDecoder.transform(
                ""));
    }
}
