package app.activator.events;

/**
 * Empty class with no members; it carries only its type.
 */
public class Placeholder {
}
