package common.math;

import kotlin.math.MathKt;

/** Hands on to kotlin.math.MathKt (Kotlin roundToInt). */
public final class PixelRounder {
    private PixelRounder() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }
}
