package app.core.lib.data.api.item;

import app.core.lib.data.api.CloseData;
import app.core.lib.data.api.CompanionData;
import app.core.lib.data.api.PermissionData;
import app.core.lib.data.api.TabbedData;

/** An item of a cursor list: its value of each kind. */
public interface Item {
    TabbedData getValue();

    CloseData getItem();

    CompanionData get();

    PermissionData getType();
}
