package app.callbacks.base.spec;

/** Which of the two specs a registrar's tasks are run under. */
public final class ComponentSpec {
    public static final ComponentSpec DEFAULT = new ComponentSpec();
    public static final ComponentSpec ALTERNATE = new ComponentSpec();
}
