/*
 * Parcelable album of photos with an id and a name. The list passed in is kept in medias, while
 * getMedias() returns a list built from it through a lazy holder. equals and hashCode read the raw
 * list, so they never force that build, but toString does. Parcelling writes the photo count
 * followed by each photo's fields inline, and CREATOR reads them back with Photo.CREATOR in the
 * same order.
 */
package app.camerax.video;

import android.os.Parcel;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import support.LazyValues;
import support.collections.AsyncLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import support.runtime.internal.TextUtils2;

public final class PhotoAlbum implements Companion<Photo> {

    /**
     * The medias reference is stored as passed, so later changes to that list show up in equals,
     * hashCode and parcelling.
     */
    public PhotoAlbum(final int id, final String name, final List<Photo> medias) {
        TextUtils2.checkParameterNotNull(name, "name");
        TextUtils2.checkParameterNotNull(medias, "_medias");
        this.id = id;
        this.name = name;
        this.medias = medias;
        // Builds the list returned by getMedias() on first use
        final class MediaListFunction extends Lambda<List<? extends Photo>>
                implements Function0<List<? extends Photo>> {
            @Override
            public final List<Photo> invoke() {
                // Reads the raw list through getMediaList() and converts it with
                // AsyncLoader.toList; the result is what getMedias() hands back.
                return AsyncLoader.toList(PhotoAlbum.this.getMediaList());
            }

            public MediaListFunction() {
                super(0);
            }
        }
        mediasLazy = LazyValues.lazy(new MediaListFunction());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o)
            return true;
        if(!(o instanceof PhotoAlbum))
            return false;
        final PhotoAlbum photoAlbum = (PhotoAlbum)o;
        if(getId() != photoAlbum.getId())
            return false;
        if(!TextUtils2.areEqual(getName(), photoAlbum.getName()))
            return false;
        // Compares the raw medias field, not getMedias(), so equality never triggers the lazy
        // conversion.
        if(!TextUtils2.areEqual(medias, photoAlbum.medias))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals with base 31; for example, id 2 gives 2*31 = 62
        // plus the name hash, and that sum is multiplied by 31 again before the list hash is
        // added.
        return ((getId() * 31 + getName().hashCode()) * 31 + medias.hashCode());
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this goes through getMedias(), so printing an album forces
        // the lazy list to be built.
        String string=MoreObjects.toStringHelper("PhotoAlbum").add("id", getId()).add("name", getName()).add("medias", getMedias()).toString();
        TextUtils2.checkExpressionNotNull(string, "toStringHelper(\"PhotoAlbum\")\n            .add(\"id\", id)\n            .add(\"name\", name)\n            .add(\"medias\", medias)\n            .toString()");
        return string;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        TextUtils2.checkParameterNotNull(parcel, "out");
        parcel.writeInt(id);
        parcel.writeString(name);
        final List<Photo> list=medias;
        // The size goes first so that CREATOR knows how many photos to read. Each photo then
        // writes its own fields directly instead of going through writeParcelable, so no class
        // name is stored and the reader must know the element type.
        parcel.writeInt(list.size());
        final Iterator<Photo> iterator=list.iterator();
        while (iterator.hasNext())
            iterator.next().writeToParcel(parcel, flags);
    }

    public static final Creator<PhotoAlbum> CREATOR = new Creator<PhotoAlbum>() {
        @Override
        public PhotoAlbum createFromParcel(final Parcel parcel) {
            TextUtils2.checkParameterNotNull(parcel, "parcel");
            final PhotoAlbum photoAlbum;
            final int readInt;
            final String readString;
            final ArrayList<Photo> arrayList;
            Photo photo;
            readInt = parcel.readInt();
            readString = parcel.readString();
            final int readInt2 = parcel.readInt();
            arrayList = new ArrayList<Photo>(readInt2);
            int i = 0;
            // Reads exactly the stored number of photos; a count of zero leaves the list empty and
            // the album is built with no photos.
            while (i != readInt2) {
                photo = Photo.CREATOR.createFromParcel(parcel);
                arrayList.add(photo);
                i++;
            }
            photoAlbum = new PhotoAlbum(readInt, readString, arrayList);
            return photoAlbum;
        }

        @Override
        public PhotoAlbum[] newArray(final int size) {
            return new PhotoAlbum[size];
        }
    };

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Photo> getMedias() {
        final Object value;
        // Delegates to the lazy holder and casts its untyped value back to a list of photos.
        value=mediasLazy.getValue();
        return (List)value;
    }

    public final List<Photo> getMediaList() {
        return medias;
    }

    public final List<Photo> medias;

    public int getId() {
        return id;
    }

    public final String name;

    public final Lazy mediasLazy;

    public final int id;
}
