/*
 * Supplies a list of objects through collect; WallpaperSourceImpls.collect2 is the default body,
 * which null-checks the source and returns an empty list.
 */
package app.privacy;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public interface WallpaperSource {
    /**
     * 收集对象列表
     */
    List<Object> collect();

    /**
     * Kotlin 默认实现桥接
     */
    public static final class WallpaperSourceImpls {
        public static List<Object> collect2(WallpaperSource source) {
            Intrinsics.checkNotNullParameter(source, "this");
            return CollectionsKt.emptyList();
        }
    }
}
