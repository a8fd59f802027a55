/*
 * Parcelable view state that records position, visibility, alpha, size, margin, padding, gravity
 * and three flags after the parent view state. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, or every later value is read from the wrong offset.
 * CREATOR is the entry point Android uses to rebuild the state.
 */
package app.ui.dialog.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {

    public float startX;
    public float startY;
    public boolean isVisible;
    public float alpha;

    public int width;
    public int height;
    public int marginTop;
    public int paddingLeft;
    public int gravity;

    public boolean isExpanded;
    public boolean isEnabled;
    public boolean isFocused;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.startX);
        out.writeFloat(this.startY);
        // Booleans are stored as one byte each, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        out.writeByte((byte) (isVisible ? 1 : 0));
        out.writeFloat(this.alpha);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeInt(this.marginTop);
        out.writeInt(this.paddingLeft);
        out.writeInt(this.gravity);
        out.writeByte((byte) (isExpanded ? 1 : 0));
        out.writeByte((byte) (isEnabled ? 1 : 0));
        out.writeByte((byte) (isFocused ? 1 : 0));
    }

    public SavedState(Parcel in) {
        // The superclass reads its own state first, mirroring super.writeToParcel, so this class's
        // fields start right after it.
        super(in);
        this.startX = in.readFloat();
        this.startY = in.readFloat();
        this.isVisible = in.readByte() != 0;
        this.alpha = in.readFloat();
        this.width = in.readInt();
        this.height = in.readInt();
        this.marginTop = in.readInt();
        this.paddingLeft = in.readInt();
        this.gravity = in.readInt();
        this.isExpanded = in.readByte() != 0;
        this.isEnabled = in.readByte() != 0;
        this.isFocused = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
