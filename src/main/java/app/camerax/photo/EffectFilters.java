/*
 * Turns an EffectType into a ColorMatrixColorFilter: create picks six numbers per effect with a
 * switch, and look folds them into one 4x5 colour matrix. Each call builds a new filter object.
 */
package app.camerax.photo;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import app.photo.EffectType;

/**
 * Colour filters for the photo effects: each look is a saturation, contrast and brightness change
 * followed by a per-channel tint. NORMAL gives null, which shows the photo unchanged.
 */
public final class EffectFilters {

    private EffectFilters() {
    }

    /**
     * type must not be null, since a switch on a null enum throws NullPointerException; any
     * constant without its own case, NORMAL included, gives null.
     */
    public static ColorFilter create(EffectType type, Context context) {
        switch (type) {
            case I_1977:      return look(1.1f, 1.1f, 10f, 1.10f, 0.95f, 1.00f);
            case I_AMARO:     return look(1.3f, 1.1f, 15f, 1.00f, 1.02f, 1.08f);
            case I_BRANNAN:   return look(0.8f, 1.3f, 0f, 1.08f, 1.02f, 0.90f);
            case I_EARLYBIRD: return look(0.8f, 0.9f, 10f, 1.12f, 1.00f, 0.85f);
            case I_HEFE:      return look(1.3f, 1.2f, 0f, 1.08f, 1.00f, 0.92f);
            case I_HUDSON:    return look(1.1f, 1.1f, 5f, 0.92f, 1.00f, 1.12f);
            // Saturation 0 turns every pixel grey and gains of 1 keep it grey, so this look is
            // black and white with raised contrast.
            case I_INKWELL:   return look(0f, 1.2f, 0f, 1f, 1f, 1f);
            case I_LOMO:      return look(1.4f, 1.4f, -10f, 1.02f, 1.05f, 0.95f);
            case I_LORDKELVIN: return look(1.2f, 1.1f, 10f, 1.15f, 1.02f, 0.80f);
            case I_NASHVILLE: return look(1.1f, 0.9f, 20f, 1.10f, 0.98f, 0.95f);
            case I_RISE:      return look(0.9f, 0.9f, 20f, 1.08f, 1.04f, 0.98f);
            case I_SIERRA:    return look(0.8f, 0.85f, 15f, 1.05f, 1.00f, 0.98f);
            case I_SUTRO:     return look(0.6f, 1.2f, -20f, 1.04f, 0.95f, 1.00f);
            case I_TOASTER:   return look(1.1f, 1.2f, 5f, 1.15f, 0.98f, 0.85f);
            case I_VALENCIA:  return look(1.0f, 1.05f, 10f, 1.08f, 1.00f, 0.92f);
            case I_WALDEN:    return look(1.1f, 0.95f, 20f, 1.05f, 1.05f, 0.88f);
            case I_XPROII:    return look(1.3f, 1.3f, 0f, 1.05f, 1.05f, 0.85f);
            case NORMAL:
            default:          return null;
        }
    }

    /**
     * Saturation (1 = as is, 0 = grey), contrast around mid-grey, a brightness offset in colour
     * steps (0-255), then red, green and blue gains.
     */
    private static ColorFilter look(float saturation, float contrast, float brightness,
            float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // Chosen so mid-grey stays put under contrast: with contrast 1.1 and brightness 0 the
        // offset is 128 × -0.1 = -12.8, and 128 maps to 140.8 - 12.8 = 128. For I_1977, brightness
        // 10 makes the offset -2.8.
        float offset = 128f * (1f - contrast) + brightness;
        // postConcat applies the new matrix after those already set, so contrast works on the
        // desaturated colours.
        matrix.postConcat(new ColorMatrix(new float[] {
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        // Gains come last: in I_1977 a grey pixel at 200, which saturation leaves unchanged,
        // becomes 1.1 × 200 - 2.8 = 217.2 in red, then × 1.10 = 238.92.
        matrix.postConcat(new ColorMatrix(new float[] {
                red, 0, 0, 0, 0,
                0, green, 0, 0, 0,
                0, 0, blue, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
