/*
 * Guava predicate that rejects every object, including null, so filtering with it keeps nothing.
 */
package app.cache.page.ui.list.filter;

import androidx.annotation.Nullable;

import com.google.common.base.Predicate;

public class PageFilter implements Predicate<Object> {

    @Override
    public boolean apply(@Nullable Object o) {
        return false;
    }
}
