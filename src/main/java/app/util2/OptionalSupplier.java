/*
 * Supplier whose result is wrapped in a Guava Optional, so absence is signalled without null.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface OptionalSupplier<T> {
    @NonNull
    Optional<T> get();
}
