/*
 * Parcelable album of videos with an id and a name, built the same way as the photo album. The
 * constructor keeps the given list in medias and sets up mediasLazy, which getMedias() reads to
 * obtain the AsyncLoader.toList form of that list. Every value method except toString works on the
 * raw field. Parcelling stores the element count and then each video inline, and these are
 * restored through Video.CREATOR.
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

public final class VideoAlbum implements Companion<Video> {
    /**
     * name and medias are passed to checkParameterNotNull because hashCode calls hashCode() on
     * both; the list itself is kept by reference, not copied.
     */
    public VideoAlbum(final int id, final String name, final List<Video> medias) {
        TextUtils2.checkParameterNotNull(name, "name");
        TextUtils2.checkParameterNotNull(medias, "_medias");
        this.id = id;
        this.name = name;
        this.medias = medias;
        // Builds the list returned by getMedias() on first use
        final class MediaListFunction extends Lambda<List<? extends Video>>
                implements Function0<List<? extends Video>> {
            @Override
            public final List<Video> invoke() {
                // Evaluated through mediasLazy when getMedias() asks for it; the source is the
                // same list held in medias.
                return AsyncLoader.toList(VideoAlbum.this.getMediaList());

            }

            public MediaListFunction() {
                super(0);
            }
        }
        mediasLazy = LazyValues.lazy(new MediaListFunction());
    }

    @Override
    public String toString() {
        // Calls getMedias() rather than reading medias, so converting an album to a string also
        // builds the lazy list.
        String string=MoreObjects.toStringHelper("VideoAlbum").add("id", getId()).add("name", getName()).add("medias", getMedias()).toString();
        TextUtils2.checkExpressionNotNull(string, "toStringHelper(\"VideoAlbum\")\n            .add(\"id\", id)\n            .add(\"name\", name)\n            .add(\"medias\", medias)\n            .toString()");
        return string;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o)
            return true;
        if(!(o instanceof VideoAlbum))
            return false;
        final VideoAlbum videoAlbum = (VideoAlbum)o;
        if(getId() != videoAlbum.getId())
            return false;
        if(!TextUtils2.areEqual(getName(), videoAlbum.getName()))
            return false;
        // Uses the raw list, so two albums built from equal lists compare equal whether or not
        // either lazy list has been built.
        if(!TextUtils2.areEqual(medias, videoAlbum.medias))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, name and list hashes in the same order as equals. Example: id 0 leaves just
        // nameHash*31 plus the list hash.
        return ((getId() * 31 + getName().hashCode()) * 31 + medias.hashCode());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        TextUtils2.checkParameterNotNull(parcel, "out");
        parcel.writeInt(id);
        parcel.writeString(name);
        final List<Video>list=medias;
        // The count is written before the videos because the reader sizes its loop from it. Each
        // video serialises its own fields in place, so Video.CREATOR must read them back in the
        // same order.
        parcel.writeInt(list.size());
        final Iterator<Video>iterator=list.iterator();
        while (iterator.hasNext())
            iterator.next().writeToParcel(parcel, flags);
    }

    public static final Creator<VideoAlbum> CREATOR = new Creator<VideoAlbum>() {
        @Override
        public VideoAlbum createFromParcel(final Parcel parcel) {
            TextUtils2.checkParameterNotNull(parcel, "parcel");
            final VideoAlbum videoAlbum;
            final int readInt;
            final String readString;
            final ArrayList<Video> arrayList;
            Video video;
            readInt = parcel.readInt();
            readString = parcel.readString();
            final int readInt2 = parcel.readInt();
            // The list is pre-sized to the stored count, and the loop below fills it one element
            // per stored video.
            arrayList = new ArrayList<Video>(readInt2);
            int i = 0;
            // Each pass consumes one video's fields from the parcel, so the loop must run exactly
            // readInt2 times to leave the parcel at the right position.
            while (i != readInt2) {
                video = Video.CREATOR.createFromParcel(parcel);
                arrayList.add(video);
                i++;
            }
            videoAlbum = new VideoAlbum(readInt, readString, arrayList);
            return videoAlbum;
        }

        @Override
        public VideoAlbum[] newArray(final int size) {
            return new VideoAlbum[size];

        }
    };

    @Override
    public String getName() {
        return name;
    }

    public final int id;

    public int getId() {
        return id;
    }

    public final String name;

    @Override
    public List<Video> getMedias() {
        final Object value;
        // The lazy holder is untyped, so its value is cast back to a list of videos here.
        value=mediasLazy.getValue();
        return (List)value;
    }

    public final List<Video> medias;

    public final List<Video> getMediaList() {
        return medias;
    }

    public final Lazy mediasLazy;

}
