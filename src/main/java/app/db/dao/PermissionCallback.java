/*
 * Implements the empty BaseDao and reports, through a static method, that it needs no type
 * converters.
 */
package app.db.dao;

import java.util.Collections;
import java.util.List;

public final class PermissionCallback implements BaseDao {
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
