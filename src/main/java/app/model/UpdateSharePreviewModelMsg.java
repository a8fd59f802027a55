/*
 * Carries a boolean update flag and an int preview model value as one message, compared by value;
 * the mask constructor can default the flag to true.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateSharePreviewModelMsg {
    public boolean isUpdate;
    public int previewModel;

    public UpdateSharePreviewModelMsg(boolean isUpdate, int previewModel) {
        this.isUpdate = isUpdate;
        this.previewModel = previewModel;
    }

    public final int getPreviewModel() {
        return previewModel;
    }

    // Default-argument constructor: bit 1 of mask selects the default for isUpdate
    public UpdateSharePreviewModelMsg(boolean isUpdate, int previewModel, int mask,
            DefaultConstructorMarker marker) {
        // Only bit 1 of mask is read; mask 1 gives isUpdate true whatever was passed, and
        // previewModel is always passed through unchanged.
        this((mask & 1) != 0 ? true : isUpdate, previewModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateSharePreviewModelMsg)) {
            return false;
        }
        UpdateSharePreviewModelMsg other = (UpdateSharePreviewModelMsg) o;
        if (isUpdate != other.isUpdate) {
            return false;
        }
        return previewModel == other.previewModel;
    }

    @Override
    public int hashCode() {
        int updateValue = isUpdate ? 1 : 0;
        // The conditional gives the flag as 1 or 0. For example, isUpdate true with previewModel 3
        // hashes to 1 * 31 + 3 = 34.
        return (updateValue != 0 ? 1 : updateValue) * 31 + previewModel;
    }

    @Override
    public String toString() {
        return "UpdateSharePreviewModelMsg(isUpdate=" + isUpdate + ", previewModel=" + previewModel
                + ")";
    }
}
