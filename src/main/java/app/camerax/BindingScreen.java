package app.camerax;

import android.graphics.Bitmap;

/**
 * An editor page that can hand back its edited picture. Pages name the hook differently
 * (getBitmap, captureBitmap or getCroppedBitmap); each default hands on to the next, so whichever
 * one a page overrides answers getBitmap. Null means there is nothing to save.
 */
public interface BindingScreen {

    default Bitmap getBitmap() {
        return captureBitmap();
    }

    default Bitmap captureBitmap() {
        return getCroppedBitmap();
    }

    default Bitmap getCroppedBitmap() {
        return null;
    }
}
