/*
 * Wraps one IBinder as a Parcelable. writeToParcel writes it as a strong binder and CREATOR reads
 * it back through the Parcel constructor, so both sides must keep this single-field layout.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderWrapper implements Parcelable {
    public static final Creator<BinderWrapper> CREATOR = new Creator<BinderWrapper>() {
        @Override
        public final BinderWrapper createFromParcel(Parcel in) {
            return new BinderWrapper(in, (byte) 0);
        }

        @Override
        public final BinderWrapper[] newArray(int size) {
            return new BinderWrapper[size];
        }
    };
    public final IBinder binder;

    // Used by CREATOR; the byte argument is ignored.
    public BinderWrapper(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public BinderWrapper(Parcel in) {
        this.binder = in.readStrongBinder();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(this.binder);
    }

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }
}
