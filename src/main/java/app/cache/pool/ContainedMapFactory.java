/*
 * Zero-argument Kotlin function whose invoke returns a fresh, empty insertion-ordered map for
 * Registry's in-flight flags; Registry uses it once through a lazy.
 */
package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ads.model.request.AdLoadCallback;

public final class ContainedMapFactory extends Lambda<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Boolean>>> implements Function0<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Boolean>>> {

    public ContainedMapFactory() {
        super(0);
    }

    public static final ContainedMapFactory INSTANCE = new ContainedMapFactory();

    @Override
    public Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
            Boolean>> invoke() {
        // Returns a new map on each call; callers share one map only through the lazy.
        return new LinkedHashMap<>();
    }

}
