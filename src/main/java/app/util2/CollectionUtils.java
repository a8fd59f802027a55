/*
 * Returns the single element of a collection that matches a predicate, throwing when there are
 * zero matches or more than one.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.util.Collection;
import java.util.NoSuchElementException;

import app.camera.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CollectionUtils {
    @NonNull
    public static <T> T findOnly(@NonNull Collection<? extends T> collection, @NonNull Predicate<T> predicate) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(predicate);
        T out = null;
        boolean foundOnlyOne = false;
        // Scanning continues after the first match so a second one is detected; for example,
        // matches at positions 1 and 3 throw when position 3 is reached.
        for(T t : collection){
            if(predicate.apply(t)){
                if(foundOnlyOne){
                    throw new IllegalArgumentException(StringHelper.transform(""));
                }else {
                    out = t;
                    foundOnlyOne = true;
                }
            }
        }
        // The flag rather than out decides the result, so a matched null element is returned as
        // is.
        if(foundOnlyOne){
            return out;
        }else {
            // Reached for an empty collection or when no element matches.
            throw new NoSuchElementException(StringHelper.transform(""));
        }
    }
}
