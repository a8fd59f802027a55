package app.model;

public final class ShareModes {
    /**
     * Mutable statics; modeNone relies on the int default of 0.
     */
    public static int modeMulti = 2;
    public static int modeNone;
    /** The share sheet's name for modeNone: text and picture together (no single/multi grid). */
    public static int modeMixed = 0;

    public static int modeSingle = 1;

    public static final int getModeNone() {
        return modeNone;
    }

    public static final int getModeSingle() {
        return modeSingle;
    }

    public static final int getModeMulti() {
        return modeMulti;
    }
}
