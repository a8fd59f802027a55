package framework.base.ui.binding;

/**
 * Status-bar look a page asks its host for: LIGHT draws dark icons on a light bar, DARK light
 * icons on a dark bar, DEFAULT leaves the bar as it is.
 */
public enum StatusBarStyle {
    DEFAULT,
    LIGHT,
    DARK
}
