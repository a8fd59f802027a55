/*
 * Holds one selectable size option: a fixed ratio and name plus a mutable selected flag. Because
 * selected takes part in equals and hashCode, toggling it with setSelected makes the item unequal
 * to its earlier state and changes its hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * desc: 尺寸选择实体类
 */
public final class CreatePictureScaleItemEntity {

    /**
     * 尺寸比例
     */
    public final PictureRatio scale;

    /**
     * 尺寸名称
     */
    public final String name;

    /**
     * 是否选中
     */
    public boolean selected;

    public CreatePictureScaleItemEntity(PictureRatio scale, String name, boolean selected) {
        this.scale = scale;
        this.name = name;
        this.selected = selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getName() {
        return this.name;
    }

    public final PictureRatio getScale() {
        return this.scale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatePictureScaleItemEntity)) {
            return false;
        }
        CreatePictureScaleItemEntity that = (CreatePictureScaleItemEntity)other;
        // Reference comparison suffices because each PictureRatio constant exists exactly once.
        if (this.scale != that.scale) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences scale and name directly, so both must be non-null when the item is hashed;
        // the enum's hash is identity-based and can differ between runs.
        return (this.scale.hashCode() * 31 + this.name.hashCode()) * 31 + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CreatePictureScaleItemEntity(scale=" + this.scale + ", name=" + this.name + ", selected=" + this.selected + ")";
    }
}
