package app.activator.binding;

/**
 * The callback type that an activator task hands out (AdCloseListener.getCallback).
 */
public interface Companion {
}
