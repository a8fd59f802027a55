package app.core.startup;

/** Holds the start-up Event that Checks publishes to its listeners and PurchaseFlowKt hands to its one-time action. */
public final class ActivityRegistrar {

    private ActivityRegistrar() {
    }

    /** A start-up event; listeners receive it as published. */
    public static final class Event {
    }
}
