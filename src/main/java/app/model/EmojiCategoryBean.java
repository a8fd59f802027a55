/*
 * Describes one category with a name, a selected flag and a min/max page number pair, with value
 * equality over all four fields. Only selected can change after construction, and since it is
 * compared in equals and hashed, flipping it changes both results.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategoryBean {

    public boolean selected;

    public final String name;

    public final int minPageNumber;

    public final int maxPageNumber;

    public EmojiCategoryBean(boolean selected, String name, int minPageNumber, int maxPageNumber) {
        this.selected = selected;
        this.name = name;
        this.minPageNumber = minPageNumber;
        // No check ties minPageNumber to maxPageNumber; the constructor stores whatever pair it is
        // given.
        this.maxPageNumber = maxPageNumber;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getMaxPageNumber() {
        return this.maxPageNumber;
    }

    public final int getMinPageNumber() {
        return this.minPageNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmojiCategoryBean)) {
            return false;
        }
        EmojiCategoryBean that = (EmojiCategoryBean)other;
        if (this.selected != that.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.minPageNumber != that.minPageNumber) {
            return false;
        }
        if (this.maxPageNumber != that.maxPageNumber) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, e.g. selected true, name hash
        // h, pages 1 to 5 give ((1*31 + h)*31 + 1)*31 + 5, with int overflow wrapping; name must
        // be non-null here.
        return ((((this.selected ? 1 : 0) * 31 + this.name.hashCode()) * 31 + this.minPageNumber) * 31 + this.maxPageNumber);
    }

    @Override
    public String toString() {
        return "EmojiCategoryBean(selected=" + this.selected + ", name=" + this.name + ", minPageNumber=" + this.minPageNumber + ", maxPageNumber=" + this.maxPageNumber + ")";
    }

}
