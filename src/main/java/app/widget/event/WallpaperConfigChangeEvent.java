/*
 * Holds an optional bitmap and two flags in public mutable fields, and compares, hashes and prints
 * instances by those three values. The no-argument constructor yields a null bitmap and both flags
 * false.
 */
package app.widget.event;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperConfigChangeEvent {
    public Bitmap bitmap;
    public boolean contentUpdate;
    public boolean isSwitchLoopStatus;

    public final boolean isSwitchLoopStatus() {
        return this.isSwitchLoopStatus;
    }

    public WallpaperConfigChangeEvent() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults: null, false and
        // false.
        this(null, false, false, 7, null);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final boolean isContentUpdate() {
        return this.contentUpdate;
    }

    public WallpaperConfigChangeEvent(Bitmap bitmap, boolean contentUpdate, boolean isSwitchLoopStatus) {
        this.bitmap = bitmap;
        this.contentUpdate = contentUpdate;
        this.isSwitchLoopStatus = isSwitchLoopStatus;
    }

    // Default-arguments constructor: each set bit of i replaces that argument by its default
    public WallpaperConfigChangeEvent(Bitmap bitmap, boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // e.g. i = 2 keeps the bitmap and z2 but forces contentUpdate to false.
        this((i & 1) != 0 ? null : bitmap, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Identical references skip all field checks and return true.
        if (this != obj) {
            if (!(obj instanceof WallpaperConfigChangeEvent)) {
                return false;
            }
            WallpaperConfigChangeEvent other = (WallpaperConfigChangeEvent) obj;
            // Bitmaps are compared with their own equals in a null-safe way, so two events with
            // null bitmaps can be equal.
            if (!Intrinsics.areEqual(this.bitmap, other.bitmap)) {
                return false;
            }
            if (this.contentUpdate != other.contentUpdate) {
                return false;
            }
            if (this.isSwitchLoopStatus != other.isSwitchLoopStatus) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Bitmap bitmap2 = this.bitmap;
        // Combines the fields with multiplier 31, and a null bitmap contributes 0; e.g. a null
        // bitmap, contentUpdate true and loop status false give (0 + 1) * 31 + 0 = 31.
        int hashCode = (bitmap2 == null ? 0 : bitmap2.hashCode()) * 31;
        boolean z = this.contentUpdate;
        boolean z2 = true;
        int i = z ? 1 : 0;
        int i3 = (hashCode + i) * 31;
        boolean z3 = this.isSwitchLoopStatus;
        // z2 starts true and is overwritten only when the flag is false, so it simply mirrors
        // isSwitchLoopStatus.
        if (!z3) {
            z2 = z3;
        }
        return i3 + (z2 ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "WallpaperConfigChangeEvent(bitmap=" + this.bitmap + ", contentUpdate=" + this.contentUpdate + ", isSwitchLoopStatus=" + this.isSwitchLoopStatus + ')';
    }
}
