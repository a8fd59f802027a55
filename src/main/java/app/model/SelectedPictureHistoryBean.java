/*
 * Pairs a RecordEntity with an int type and a mutable selected flag as one selectable history
 * entry. Every field feeds equals and hashCode, so calling setSelected changes the entry's
 * equality and hash; entries differing only in selection compare unequal.
 */
package app.model;

import app.db.converter.RecordEntity;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedPictureHistoryBean {

    public final int type;

    public boolean selected;

    public final RecordEntity record;

    public SelectedPictureHistoryBean(int type, boolean selected, RecordEntity record) {
        this.type = type;
        this.selected = selected;
        this.record = record;
    }

    public final int getType() {
        return this.type;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final RecordEntity getRecord() {
        return this.record;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedPictureHistoryBean)) {
            return false;
        }
        SelectedPictureHistoryBean that = (SelectedPictureHistoryBean)other;
        if (this.type != that.type) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        // The record is compared null-safely here, but hashCode dereferences it, so a null record
        // only fails when hashed.
        if (!Intrinsics.areEqual(this.record, that.record)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: type 1, selected, and record hash r give (1*31 + 1)*31 + r = 992 + r.
        return ((this.type * 31 + (this.selected ? 1 : 0)) * 31 + (this.record).hashCode());
    }

    @Override
    public String toString() {
        return "SelectedPictureHistoryBean(type=" + this.type + ", selected=" + this.selected + ", record=" + this.record + ")";
    }

}
