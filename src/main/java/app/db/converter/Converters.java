/*
 * Runtime-retained annotation whose nested singleton Mode exposes three public, non-final static
 * ints (1, 2, 3) through instance getters; defaultMode points at that singleton.
 */
package app.db.converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Converters {

    final class Mode {
        public static final Mode INSTANCE = new Mode();

        /**
         * Being static and non-final, a write here changes what every getter returns for all
         * callers.
         */
        public static int modeA = 1;
        public static int modeB = 2;
        public static int modeC = 3;

        public int getModeA() {
            return modeA;
        }

        public int getModeB() {
            return modeB;
        }

        public int getModeC() {
            return modeC;
        }
    }

    Mode defaultMode = Mode.INSTANCE;
}
