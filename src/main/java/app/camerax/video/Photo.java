/*
 * Immutable Parcelable record of one photo: two ids, album name, two timestamps, content Uri and
 * size. equals and hashCode both cover all seven fields. writeToParcel and CREATOR must keep the
 * same field order so that a photo survives a round trip through a Parcel.
 */
package app.camerax.video;

import android.net.Uri;
import android.os.Parcel;

import support.runtime.internal.TextUtils2;

public final class Photo implements AnalyticsTracker {
    /**
     * albumName and uri are passed to checkParameterNotNull because hashCode later calls
     * hashCode() on both of them without any null check of its own.
     */
    public Photo(final int id, final int albumId, final String albumName, final long addedTime, final long modifiedTime, final Uri uri, final long size) {
        TextUtils2.checkParameterNotNull(albumName, "albumName");
        TextUtils2.checkParameterNotNull(uri, "uri");
        this.id = id;
        this.albumId = albumId;
        this.albumName = albumName;
        this.addedTime = addedTime;
        this.modifiedTime = modifiedTime;
        this.uri = uri;
        this.size = size;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
    public final Uri uri;

    public int getAlbumId() {
        return albumId;
    }
    public final int albumId;

    public String getAlbumName() {
        return albumName;
    }
    public final String albumName;

    public long getAddedTime() {
        return addedTime;
    }
    public final long addedTime;

    public long getSize() {
        return size;
    }
    public final long size;

    public long getModifiedTime() {
        return modifiedTime;
    }
    public final long modifiedTime;

    public int getId() {
        return id;
    }
    public final int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o)
            return true;
        if(!(o instanceof Photo))
            return false;
        final Photo photo = (Photo)o;
        // Fields are compared in constructor order; the string and the Uri go through areEqual,
        // while the primitives use ==.
        if(getId() != photo.getId())
            return false;
        if(getAlbumId() != photo.getAlbumId())
            return false;
        if(!TextUtils2.areEqual(getAlbumName(), photo.getAlbumName()))
            return false;
        if(getAddedTime() != photo.getAddedTime())
            return false;
        if(getModifiedTime() != photo.getModifiedTime())
            return false;
        if(!TextUtils2.areEqual(getUri(), photo.getUri()))
            return false;
        if(getSize() != photo.getSize())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with base 31 over the same seven fields that equals uses, so equal
        // photos hash alike; int overflow simply wraps. Example: id 1 and albumId 2 give 1*31+2 =
        // 33 before the album name hash is mixed in, and the longs are folded in with
        // Long.hashCode.
        return ((((((getId() * 31 + getAlbumId()) * 31 + getAlbumName().hashCode()) * 31 + Long.hashCode(getAddedTime())) * 31 + Long.hashCode(getModifiedTime())) * 31 + getUri().hashCode()) * 31 + Long.hashCode(getSize()));
    }

    @Override
    public String toString() {
        return "Photo(id=" + getId() + ", albumId=" + getAlbumId() + ", albumName=" + getAlbumName() + ", addedTime=" + getAddedTime() + ", modifiedTime=" + getModifiedTime() + ", uri=" + getUri() + ", size=" + getSize() + ')';
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Writes id, albumId, albumName, addedTime, modifiedTime, uri, size; createFromParcel
        // reads in exactly this order, so adding or moving a field means changing both sides.
        TextUtils2.checkParameterNotNull(parcel, "out");
        parcel.writeInt(id);
        parcel.writeInt(albumId);
        parcel.writeString(albumName);
        parcel.writeLong(addedTime);
        parcel.writeLong(modifiedTime);
        parcel.writeParcelable(uri, flags);
        parcel.writeLong(size);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(final Parcel parcel) {
            TextUtils2.checkParameterNotNull(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads line up with the
            // constructor's parameter order and with writeToParcel; the Photo class loader is
            // handed to readParcelable for the Uri.
            return new Photo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readLong(), (Uri)parcel.readParcelable(Photo.class.getClassLoader()), parcel.readLong());
        }

        @Override
        public Photo[] newArray(final int size) {
            return new Photo[size];
        }
    };
}
