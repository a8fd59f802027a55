/*
 * Contract for any object that can supply a Bitmap on request.
 */
package camera.camerax;

import android.graphics.Bitmap;

public interface AdContainer {
    public Bitmap getBitmap();
}
