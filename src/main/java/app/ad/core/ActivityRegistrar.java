package app.ad.core;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt (Kotlin stdlib index helpers). */
public final class ActivityRegistrar {
    private ActivityRegistrar() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
