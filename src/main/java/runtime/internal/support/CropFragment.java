/*
 * tagFor turns a Java Class into a KClass once, and the instance keeps it. tagName then returns
 * that class's simple name, which is null for anonymous or local classes.
 */
package runtime.internal.support;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Hands on to kotlin.jvm.internal.Reflection (getOrCreateKotlinClass) and KClass.getSimpleName. */
public final class CropFragment {
    private final KClass<?> kotlinClass;

    private CropFragment(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public static CropFragment tagFor(Class<?> javaClass) {
        return new CropFragment(Reflection.getOrCreateKotlinClass(javaClass));
    }

    public String tagName() {
        return kotlinClass.getSimpleName();
    }
}
