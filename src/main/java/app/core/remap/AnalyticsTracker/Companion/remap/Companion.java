package app.core.remap.AnalyticsTracker.Companion.remap;

/** Fourteen int translations; AnalyticsTracker answers them from its tables and flag sets. */
public abstract class Companion {
    public abstract int translateAlpha(int value);

    public abstract int translateBeta(int value);

    public abstract int translateGamma(int value);

    public abstract int translateDelta(int value);

    public abstract int translateEpsilon(int value);

    public abstract int translateZeta(int value);

    public abstract int translateEta(int value);

    public abstract int translateTheta(int value);

    public abstract int translateIota(int value);

    public abstract int translateKappa(int value);

    public abstract int translateLambda(int value);

    public abstract int translateMu(int value);

    public abstract int translateNu(int value);

    public abstract int translateXi(int value);
}
