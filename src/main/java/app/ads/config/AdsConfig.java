/*
 * Describes an ads configuration as an enabled flag plus an optional version code; hasVersion just
 * reports whether that code is present.
 */
package app.ads.config;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AdsConfig {
    boolean isEnabled();
    @NonNull
    Optional<Integer> getVersionCode();

    default boolean hasVersion() {
        return getVersionCode().isPresent();
    }
}
