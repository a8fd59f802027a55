/*
 * Holds one video's metadata (ids, album name, timestamps, content Uri, size and duration) as an
 * immutable value with field-wise equality and a Parcel form. The constructor checks the album
 * name and Uri for null, and hashCode relies on that when it calls their hashCode directly. The
 * creator rebuilds an instance by reading fields in exactly the order writeToParcel writes them.
 */
package app.camerax.video;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import common.lang.internal.Checks;

/**
 * Holder for video metadata
 */
public final class Video implements AnalyticsTracker {

    public static final Parcelable.Creator<Video> CREATOR;

    static {
        final class VideoCreator implements Parcelable.Creator<Video> {
            @Override
            public final Video createFromParcel(Parcel parcel) {
                Checks.checkNotNull(parcel, "parcel");
                // Java evaluates these arguments left to right, so the reads happen in constructor
                // order: two ints, a string, two longs, the Uri via Video's class loader, then two
                // longs. This must mirror writeToParcel.
                return new Video(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readLong(), (Uri) parcel.readParcelable(Video.class.getClassLoader()), parcel.readLong(), parcel.readLong());
            }

            @Override
            public final Video[] newArray(int size) {
                return new Video[size];
            }
        }

        CREATOR = new VideoCreator();
    }

    public final int id;
    public final int albumId;
    public final String albumName;
    public final long addedTime;
    public final long modifiedTime;
    public final Uri uri;
    public final long size;
    public final long duration;

    public Video(int id, int albumId, String albumName, long addedTime, long modifiedTime, Uri uri, long size, long duration) {
        // These checks are what hashCode depends on when it dereferences albumName and uri without
        // its own null tests.
        Checks.checkNotNull(albumName, "albumName");
        Checks.checkNotNull(uri, "uri");
        this.id = id;
        this.albumId = albumId;
        this.albumName = albumName;
        this.addedTime = addedTime;
        this.modifiedTime = modifiedTime;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    public int getAlbumId() {
        return this.albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public long getAddedTime() {
        return this.addedTime;
    }

    public long getModifiedTime() {
        return this.modifiedTime;
    }

    public long getSize() {
        return this.size;
    }

    public int getId() {
        return this.id;
    }

    public final long getDuration() {
        return this.duration;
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
        if (!(obj instanceof Video)) {
            return false;
        }
        Video video = (Video) obj;
        if (getId() != video.getId()) {
            return false;
        }
        if (getAlbumId() != video.getAlbumId()) {
            return false;
        }
        // Object fields go through Checks.areEqual while primitives use ==, and all eight fields
        // must match for two videos to be equal.
        if (!Checks.areEqual(getAlbumName(), video.getAlbumName())) {
            return false;
        }
        if (getAddedTime() != video.getAddedTime()) {
            return false;
        }
        if (getModifiedTime() != video.getModifiedTime()) {
            return false;
        }
        if (!Checks.areEqual(getUri(), video.getUri())) {
            return false;
        }
        if (getSize() != video.getSize()) {
            return false;
        }
        return this.duration == video.duration;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, wrapping on int overflow. For
        // example, id 1 and albumId 2 give 1*31+2 = 33 before the album name's hash is added. Each
        // long contributes Long.hashCode, its high and low halves XORed, so a size of 5 adds 5.
        return ((((((getId() * 31 + getAlbumId()) * 31 + getAlbumName().hashCode()) * 31 + Long.hashCode(getAddedTime())) * 31 + Long.hashCode(getModifiedTime())) * 31 + getUri().hashCode()) * 31 + Long.hashCode(getSize())) * 31 + Long.hashCode(this.duration);
    }

    @Override
    public String toString() {
        return "Video(id=" + getId() + ", albumId=" + getAlbumId() + ", albumName=" + getAlbumName() + ", addedTime=" + getAddedTime() + ", modifiedTime=" + getModifiedTime() + ", uri=" + getUri() + ", size=" + getSize() + ", duration=" + this.duration + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here is the wire format, so reordering, adding or removing a write needs the
        // same change in createFromParcel.
        Checks.checkNotNull(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeInt(this.albumId);
        parcel.writeString(this.albumName);
        parcel.writeLong(this.addedTime);
        parcel.writeLong(this.modifiedTime);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeLong(this.size);
        parcel.writeLong(this.duration);
    }
}
