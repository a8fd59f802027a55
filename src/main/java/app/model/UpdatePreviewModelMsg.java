/*
 * Holds one boolean, update, with value equality on it; its default when built without arguments
 * is true.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdatePreviewModelMsg {

    public boolean update;

    public UpdatePreviewModelMsg(boolean isUpdate) {
        this.update = isUpdate;
    }

    // Default-argument constructor: bit 1 of the mask selects the default (true).
    public UpdatePreviewModelMsg(boolean isUpdate, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the argument with true; any mask without that bit keeps isUpdate.
        this((mask & 1) != 0 ? true : isUpdate);
    }

    public UpdatePreviewModelMsg() {
        // The false passed here is discarded because mask 1 selects the default, so a no-argument
        // message has update true.
        this(false, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdatePreviewModelMsg)) {
            return false;
        } else {
            UpdatePreviewModelMsg msg = (UpdatePreviewModelMsg)other;
            return this.update == msg.update;
        }
    }

    @Override
    public int hashCode() {
        int value = this.update ? 1 : 0;
        // Yields 1 when update is true and 0 otherwise.
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        // The label reads isUpdate though the field is named update.
        return "UpdatePreviewModelMsg(isUpdate=" + this.update + ")";
    }
}
