/*
 * Checks maps for emptiness and renders a map as braces around its entries' string forms, joined
 * by a separator string.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;

import app.camera.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MapUtils {
    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static @NonNull String mapToString(@Nullable Map<?, ?> map) {
        if (isEmpty(map)) {
            // Null and empty maps both yield the same fixed string from StringHelper.
            return StringHelper.transform("Ghc=");
        } else {
            Iterator<?> iterator = map.entrySet().iterator();

            StringBuilder sb = new StringBuilder();
            sb.append('{');
            // hasNext is true only on the first pass, so the separator goes before every entry
            // except the first; entries A and B give {A, separator, B}.
            for (boolean hasNext = true; iterator.hasNext(); hasNext = false) {
                if (!hasNext) {
                    sb.append(StringHelper.transform("TUo="));
                }
                sb.append(iterator.next());
            }
            sb.append('}');


            return sb.toString();
        }
    }
}
