/*
 * Parses a decimal long, reporting any failure as an absent Optional instead of an exception.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LongParser {
    public static @NonNull Optional<Long> parseLong(@Nullable String string){
        // Null and empty strings are absent without a parse attempt; text like "12a", surrounding
        // spaces or values outside the long range end absent through the caught exception.
        if(Strings.isNullOrEmpty(string)){
            return Optional.absent();
        }else {
            try {
                return Optional.of(Long.parseLong(string));
            }catch (NumberFormatException ignores){}
            return Optional.absent();

        }

    }
}
