package app.ui.carousel;

import app.ai.bean.AdPolicy;
import app.config.loader.AbPlanConfig;

/** The loaded A/B ad policy; hands on to AbPlanConfig. */
public final class BrilaTra {

    public static final BrilaTra instance = new BrilaTra();

    private BrilaTra() {
    }

    /** null until the plan config has been loaded. */
    public AdPolicy get() {
        return AbPlanConfig.instance.getValue();
    }
}
