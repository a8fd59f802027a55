package app.activator.events;

public final class PurchaseFlowKt {
    /**
     * Static final int, inlined into callers at compile time; rebuild them on change.
     */
    public static final int text_tip = 2131363592;
}
