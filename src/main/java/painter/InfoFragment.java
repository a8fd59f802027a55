/*
 * A PermissionItem subclass whose only override supplies its layout id.
 */
package painter;

import java.util.LinkedHashMap;

import app.Companion.base.PermissionItem;

public final class InfoFragment extends PermissionItem {
    public InfoFragment() {
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558453;
    }
}
