/*
 * Produces an adjusted copy of a bitmap by combining three color matrices for saturation,
 * brightness and contrast. The setters turn integer slider progress into a factor or offset.
 * apply(mode) rebuilds only the matrix for that mode, then chains all three and draws the
 * unchanged source through the result. The matrices persist between calls, so earlier adjustments
 * stay in effect while another one changes.
 */
package app.editor.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class PhotoEnhancer {
    /**
     * These values are passed to apply to pick which matrix is rebuilt; any other value rebuilds
     * none but still redraws with the current matrices.
     */
    public final int SATURATION_MODE = 0;
    public final int BRIGHTNESS_MODE = 1;
    public final int CONTRAST_MODE = 2;

    /**
     * The defaults give an identity result: saturation 1 and contrast 1 leave colors as they are,
     * and brightness 0 adds nothing.
     */
    public float saturation = 1f;
    public float brightness = 0f;
    public float contrast = 1f;

    /**
     * Created on the first apply and reused afterwards.
     */
    public ColorMatrix resultMatrix = null;
    public ColorMatrix saturationMatrix = null;
    public ColorMatrix contrastMatrix = null;
    public ColorMatrix brightnessMatrix = null;

    public Bitmap sourceBitmap;

    public PhotoEnhancer(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setSaturation(int progress) {
        // Progress 128 gives 1.0 (unchanged), 0 gives 0 (grayscale), and 192 gives 1.5.
        saturation = progress * 1.0f / 128.0f;
    }

    public void setBrightness(int progress) {
        // This is an offset added to each of R, G and B: progress 128 adds 0, 200 adds 72, and 0
        // subtracts 128.
        brightness = progress - 128;
    }

    public void setContrast(int progress) {
        // Integer division halves progress before the float step, so 100 and 101 both give
        // (50+64)/128 ≈ 0.89; progress 128 gives 1.0.
        contrast = (float) ((progress / 2 + 64) / 128.0);
    }

    public Bitmap apply(int mode) {
        Bitmap ret = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        if (resultMatrix == null) {
            resultMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }

        if (mode == SATURATION_MODE) {
            saturationMatrix.reset();
            saturationMatrix.setSaturation(saturation);
        } else if (mode == BRIGHTNESS_MODE) {
            brightnessMatrix.reset();
            brightnessMatrix.set(new float[] {
                1f, 0f, 0f, 0f, brightness,
                0f, 1f, 0f, 0f, brightness,
                0f, 0f, 1f, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            });
        } else if (mode == CONTRAST_MODE) {
            float scale = contrast;
            // The offset keeps mid-gray fixed: with scale 0.5, translate is 64, and 128·0.5+64 =
            // 128.
            float translate = (1.0f - scale) * 128.0f;
            contrastMatrix.reset();
            contrastMatrix.set(new float[] {
                scale, 0f, 0f, 0f, translate,
                0f, scale, 0f, 0f, translate,
                0f, 0f, scale, 0f, translate,
                0f, 0f, 0f, 1f, 0f
            });
        }

        // Apply enhancements
        resultMatrix.reset();
        // postConcat applies each matrix after the earlier ones, so pixels are saturated first,
        // then brightened, then contrast-scaled.
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(contrastMatrix);


        paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        // Drawing from the original each time keeps adjustments from stacking on earlier output.
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        return ret;
    }
}
