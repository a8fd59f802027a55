/*
 * Holds one wallpaper picture identified only by its URL string, which also serves as its path for
 * the permission-callback interface. It can travel between Android components as a Parcelable.
 * writeToParcel writes the URL as a single string, and CREATOR reads it back into a new instance.
 * Equality and hashing use only the URL, so two instances with the same URL count as the same
 * item.
 */
package app.camera.ui.data.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.gallery.data.bean.PermissionCallback;

public final class PictureWallpaper implements Parcelable, PermissionCallback {
    public final String url;

    public static final Parcelable.Creator<PictureWallpaper> CREATOR;
    static {
        CREATOR = (Parcelable.Creator<PictureWallpaper>)new Creator<PictureWallpaper>() {
            
            @Override
            public final PictureWallpaper createFromParcel(final Parcel p0) {
                // Reads exactly the one string written by writeToParcel. Any added field must be
                // written and read in the same order on both sides.
                return new PictureWallpaper(p0.readString());
            }
            
            @Override
            public final PictureWallpaper[] newArray(final int n) {
                return new PictureWallpaper[n];
            }
        };
    }

    public PictureWallpaper(final String url) {
        super();
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The picture is opened by its URL.
     */
    @Override
    public String getPath() {
        return this.url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no special content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(this.url);
    }

    @Override
    public String toString() {
        return "PictureWallpaper(url=" + this.url + ")";
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PictureWallpaper)) {
            return false;
        }
        final PictureWallpaper adwmCameraPictureWallpaper = (PictureWallpaper)obj;
        // areEqual also treats two null URLs as equal.
        return Intrinsics.areEqual(this.url, adwmCameraPictureWallpaper.url);
    }
}
