package app.cache.sdk.core;

/** How long stored pages are kept; 0 keeps them all (app.cache.model.PageRecord.save). */
public final class PurchaseFlowKt {
    private PurchaseFlowKt() {
    }

    public static int getKeepDays() {
        return 0;
    }
}
