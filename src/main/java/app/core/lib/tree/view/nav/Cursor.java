package app.core.lib.tree.view.nav;

import app.core.lib.data.api.CloseData;
import app.core.lib.data.api.CompanionData;
import app.core.lib.data.api.PermissionData;
import app.core.lib.data.api.TabbedData;

/** Picks a value of each kind; answers the value it now holds. */
public interface Cursor {
    TabbedData selectTabbed(TabbedData value);

    CloseData selectClose(CloseData value);

    CompanionData selectCompanion(CompanionData value);

    PermissionData selectPermission(PermissionData value);
}
