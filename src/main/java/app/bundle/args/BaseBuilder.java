/*
 * Template for argument builders: subclasses supply the bundle, id and name, and build calls
 * createBundle once, then returns a BundledAction whose actionId and actionName calls are
 * forwarded to this builder each time.
 */
package app.bundle.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BaseBuilder {

    public final Dispatchable build() {
        final Bundle bundle = createBundle();
        return new BundledAction(bundle) {
            @Override
            public int actionId() {
                return BaseBuilder.this.actionId();
            }

            @NonNull
            @Override
            public String actionName() {
                return BaseBuilder.this.actionName();
            }
        };
    }

    @NonNull
    public abstract Bundle createBundle();

    public abstract int actionId();

    @NonNull
    public abstract String actionName();
}
