package app.base.ui;

/**
 * Which follow-up a hosting screen runs when a page's tab is selected: FIRST and SECOND name the
 * host's two actions, INSTANCE asks for none.
 */
public enum ActivityResolver {
    INSTANCE,
    FIRST,
    SECOND,
}
