/*
 * Template for conditional computations over a TagCount. evaluate calls compute only when matches
 * accepts the input and returns absent otherwise, so compute's side effects, such as counter
 * writes, happen only on a match.
 */
package app.bundle.params;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public abstract class Rule<I extends TagCount, O> {

    @NonNull public final Optional<O> evaluate(@NonNull I input) {
        if (matches(input)) {
            return compute(input);
        } else {
            return Optional.absent();
        }
    }

    public abstract boolean matches(@NonNull I input);

    @NonNull public abstract Optional<O> compute(@NonNull I input);
}
