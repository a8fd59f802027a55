/*
 * Zero-argument Kotlin function producing the empty outer map for Registry's waiting callbacks.
 * Registry hands INSTANCE to a lazy, so invoke normally runs once and every caller shares that one
 * map.
 */
package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ads.model.request.AdLoadCallback;
import app.ads.model.request.AdLoadListener;
import app.ads.model.request.AdRequestBuilder;

public final class PendingMapFactory extends Lambda<Map<Class<? extends AdLoadCallback<?
        , ?>>, Map<Object, AdLoadListener<AdRequestBuilder<?, ?>>>>> implements Function0<Map<Class<?
        extends AdLoadCallback<?, ?>>, Map<Object, AdLoadListener<AdRequestBuilder<?, ?>>>>> {

    public static final PendingMapFactory INSTANCE = new PendingMapFactory();

    @Override
    public Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
            AdLoadListener<AdRequestBuilder<?, ?>>>> invoke() {
        return new LinkedHashMap<>();
    }

    public PendingMapFactory() {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
