/*
 * Models one emoji cell as an ItemModel with no children and empty text, plus a selected flag. It
 * is Parcelable through a CREATOR that rebuilds each item with the Parcel constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.data.model.ItemModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmojiItem implements ItemModel, Parcelable {
    /**
     * Android looks up this static field by name when it unparcels an EmojiItem, so it must stay
     * public, static and named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public boolean selected;

    public EmojiItem(int index, boolean selected) {
        this.selected = selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
    public List<ItemModel> getChildren() {
        // A new empty list on every call, so a caller can add to it without affecting any other
        // item.
        return new ArrayList<>();
    }

    // Default-argument constructor: bit 2 of mask selects the default for selected
    public EmojiItem(int index, boolean selected, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives selected false whatever was passed; no other mask bit is read
        // here.
        this(index, (mask & 2) != 0 ? false : selected);
    }

    public EmojiItem(Parcel parcel) {
        this(0, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ItemModel getBase() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}

    @Override
    public String getText() {
        return "";
    }

    public static final class CREATOR implements Parcelable.Creator<EmojiItem> {
        public CREATOR() {}

        @Override
        public EmojiItem createFromParcel(Parcel parcel) {
            return new EmojiItem(parcel);
        }

        @Override
        public EmojiItem[] newArray(int size) {
            return new EmojiItem[size];
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }
}
