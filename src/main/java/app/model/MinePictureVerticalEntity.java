/*
 * Wraps one RequestFilter record as the vertical variant; equals requires this class and then
 * compares records null-safely, so the type alone separates it from the other two wrappers.
 */
package app.model;

import app.ai.bean.RequestFilter;
import kotlin.jvm.internal.Intrinsics;

public final class MinePictureVerticalEntity {

    public final RequestFilter record;

    public MinePictureVerticalEntity(RequestFilter record) {
        this.record = record;
    }

    public final RequestFilter getRecord() {
        return this.record;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinePictureVerticalEntity)) {
            return false;
        }
        MinePictureVerticalEntity that = (MinePictureVerticalEntity)other;
        if (!Intrinsics.areEqual(this.record, that.record)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences record, so it must be non-null whenever the wrapper is hashed.
        return (this.record).hashCode();
    }

    @Override
    public String toString() {
        return "MinePictureVerticalEntity(record=" + this.record + ")";
    }

}
