/*
 * Wraps a single drawable resource id as a sticker value that can travel through a Parcel. The
 * parcel form is one int, written by writeToParcel and read back by the creator. Equality and
 * hashing both use only that id, so two stickers built from the same resource are interchangeable
 * as map keys or list entries.
 */
package app.camerax.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import common.lang.internal.Checks;

/**
 * Data object to hold the sticker data
 */
public final class Sticker implements Parcelable {

    /**
     * Rebuilds a sticker from the single int that writeToParcel writes, so any change to the
     * parcel layout has to be made in both places.
     */
    public static final Parcelable.Creator<Sticker> CREATOR;

    static {
        final class StickerCreator implements Parcelable.Creator<Sticker> {
            @Override
            public final Sticker createFromParcel(Parcel parcel) {
                Checks.checkNotNull(parcel, "parcel");
                return new Sticker(parcel.readInt());
            }

            @Override
            public final Sticker[] newArray(int size) {
                return new Sticker[size];
            }
        }

        CREATOR = new StickerCreator();
    }

    /**
     * drawable resource id of the sticker
     */
    public final int sampleResourceId;

    public Sticker(@DrawableRes int sampleResourceId) {
        this.sampleResourceId = sampleResourceId;
    }

    /**
     * returns the drawable resource id of the sticker
     */
    public final int getResourceId() {
        return this.sampleResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sticker)) {
            return false;
        }
        // Only the resource id decides equality, which matches hashCode returning that same id
        // unchanged.
        return this.sampleResourceId == ((Sticker) obj).sampleResourceId;
    }

    @Override
    public int hashCode() {
        return this.sampleResourceId;
    }

    @Override
    public String toString() {
        return "Sticker(sampleResourceId=" + this.sampleResourceId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Checks.checkNotNull(parcel, "out");
        parcel.writeInt(this.sampleResourceId);
    }
}
