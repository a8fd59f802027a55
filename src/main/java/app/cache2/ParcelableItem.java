/*
 * Carries one telemetry record, its type and bytes, through a Parcel so it can cross processes;
 * CREATOR rebuilds it on the receiving side.
 */
package app.cache2;

import android.os.Parcel;
import android.os.Parcelable;

/** A telemetry record handed between processes: its type and its finished bytes. */
public class ParcelableItem implements Parcelable {
    public final int type;
    public final byte[] data;

    public ParcelableItem(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Reads in the order writeToParcel writes, the int first and then the byte array; changing one
     * order without the other breaks decoding.
     */
    protected ParcelableItem(Parcel in) {
        type = in.readInt();
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds no file descriptors.
        return 0;
    }

    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };
}
